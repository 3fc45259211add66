/*
 * Contract for turning a file name or MIME string into a MediaType.
 */
package com.calvera.lib.media.model

interface MediaContentType {

    fun fromCalveraFileName(filename: String?): MediaType
    fun fromCalveraMimeContentType(mimeType: String?): MediaType

}
