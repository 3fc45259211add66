/*
 * Fixed extension strings and the default extension for each media type; forMediaType throws
 * IllegalArgumentException for NONE.
 */
package com.calvera.lib.media.model

object MediaFileExtension {

    const val JPG = "jpg"
    const val PNG = "png"

    const val M4A = "m4a"
    const val MP4 = "mp4"

    fun forMediaType(mediaType: MediaType): String {
        return when (mediaType) {
            MediaType.IMAGE -> JPG
            MediaType.VIDEO -> MP4
            MediaType.AUDIO -> M4A
            else -> throw IllegalArgumentException("No extension for MediaType NONE. ")
        }
    }
}
