/*
 * Turns URI metadata into a new ImageCapture and rejects image types the importer does not accept.
 * createCapture checks the MIME type when one is present, normalises the extension and passes the
 * reported orientation through.
 */
package com.calvera.lib.media.gallery

import com.calvera.lib.media.R
import com.calvera.lib.media.model.ImageCapture
import com.calvera.lib.media.model.MediaType
import com.calvera.lib.media.model.createWithExtension

import org.slf4j.LoggerFactory

class ImageImportCaptureCreator {

    companion object {
        private val LOG = LoggerFactory.getLogger("ImageCaptureCreator")
    }

    /**
     * Returns only for JPEG, progressive JPEG, WebP, BMP and PNG. GIF gets its own detail message
     * and every other type a generic one, and both use the same string resource.
     */
    private fun checkMimeType(mimeType: String) {
        when (mimeType) {
            "image/gif" ->
                    throw ImageImportError(
                            "GIFs aren't supported. ",
                            errorMessageResId = R.string.errorUnsupportedImportedImageFormat
                    )
            "image/jpeg", "image/pjpeg", "image/webp", "image/bmp", "image/png" -> return
            else ->
                    throw ImageImportError(
                            "Unsupported MIME type $mimeType. ",
                            errorMessageResId = R.string.errorUnsupportedImportedImageFormat
                    )
        }
    }

    @Throws(ImageImportError::class)
    fun createCapture(uriAttributes: FileUriAttributes): ImageCapture {
        LOG.debug("Importing picture $uriAttributes")
        if (uriAttributes.mimeType == null) {
            LOG.warn("Image's MIME type not specified. Boldly going into the unknown...")
        } else {
            checkMimeType(uriAttributes.mimeType)
        }
        // Strips the leading dot that the resolver keeps, so ".png" becomes "png". "png" stays as
        // it is, and a null extension defaults to "jpg".
        val extension =
                if (uriAttributes.extension?.first() == '.') {
                    uriAttributes.extension.substring(1)
                } else {
                    uriAttributes.extension ?: "jpg"
                }
        val capture = createWithExtension(MediaType.IMAGE, extension)
        return ImageCapture(capture, 0, uriAttributes.orientation, ArrayList())
    }
}
