/*
 * Classifies a file name by its extension, or a MIME string, into a MediaType using two lookup
 * enums. Null, empty or unrecognised input gives MediaType.NONE rather than an error.
 */
package com.calvera.lib.media.model

import java.util.Locale

class MediaContentTypeImpl() : MediaContentType {

    enum class MimeType {
        // ebook, noise or many others are not supported
        IMAGE,
        VIDEO,
        AUDIO;

        companion object {
            /**
             * Matching is exact and case-sensitive, and application/octet-stream maps to VIDEO.
             */
            fun from(string: String?): MimeType? = when (string) {
                "image/jpeg",
                "image/jpg",
                "image/png",
                    -> IMAGE
                "application/octet-stream" -> VIDEO
                "audio/mp4" -> AUDIO
                else -> null
            }
        }
    }

    enum class FileExtension {
        // ebook, noise or many others are not supported
        IMAGE,
        VIDEO,
        AUDIO;

        companion object {
            /**
             * Expects an extension without the dot, already in lower case.
             */
            fun from(string: String?): FileExtension? = when (string) {
                "jpg",
                "png",
                "jpeg",
                    -> IMAGE
                "mp4" -> VIDEO
                "m4a" -> AUDIO
                else -> null
            }
        }
    }

    override fun fromCalveraFileName(filename: String?): MediaType {
        if (filename.isNullOrEmpty()) {
            return MediaType.NONE
        }
        // The dot must come after the first character, so a name with no dot or only a leading
        // dot, like ".jpg", gives NONE. For example, "clip.MP4" yields "MP4", which is lower-cased
        // to "mp4" and mapped to VIDEO. Locale.US keeps the lower-casing the same on every device
        // locale.
        val extensionDelimiterIndex = filename.lastIndexOf('.')
        if (extensionDelimiterIndex > 0) {
            val result = when (
                FileExtension.from(filename.substring(extensionDelimiterIndex + 1).lowercase(Locale.US))
            ) {
                FileExtension.IMAGE -> MediaType.IMAGE
                FileExtension.VIDEO -> MediaType.VIDEO
                FileExtension.AUDIO -> MediaType.AUDIO
                null -> MediaType.NONE
            }
            return result
        }
        return MediaType.NONE
    }

    override fun fromCalveraMimeContentType(mimeType: String?): MediaType {

        // Unlike the file-name path, the MIME string is not lower-cased, so "IMAGE/PNG" gives
        // NONE.
        when (MimeType.from(mimeType)) {
            MimeType.IMAGE -> return MediaType.IMAGE
            MimeType.VIDEO -> return MediaType.VIDEO
            MimeType.AUDIO -> return MediaType.AUDIO
            else -> return MediaType.NONE
        }

    }

}
