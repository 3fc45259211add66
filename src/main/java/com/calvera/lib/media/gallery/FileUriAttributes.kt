/*
 * Carries a content URI's split display name, size, MIME type and orientation.
 */
package com.calvera.lib.media.gallery

data class FileUriAttributes(
        val name: String,
        val extension: String?,
        val size: Long,
        val mimeType: String?,
        val orientation: Int
)
