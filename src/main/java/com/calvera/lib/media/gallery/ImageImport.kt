/*
 * Copies an image picked through a content URI into a file owned by the app and returns the
 * matching ImageCapture. importCapture first builds the capture from the URI's metadata, then asks
 * MediaCaptureFilesResolver for the destination file, then streams the URI's bytes into it with
 * Okio. A failure to read metadata falls back to a default capture. Failures to open or copy
 * become ImageImportError carrying a string resource for the user.
 */
package com.calvera.lib.media.gallery

import android.content.Context
import android.net.Uri

import com.calvera.lib.media.R
import com.calvera.lib.media.model.ImageCapture
import com.calvera.lib.media.model.MediaCaptureFilesResolver
import com.calvera.lib.media.model.createImage

import java.io.IOException

import okio.Okio

import org.slf4j.LoggerFactory

class ImageImport(
    val uriResolver: IFileUriAttributesResolver,
    val filesResolver: MediaCaptureFilesResolver
) {
    companion object {
        private val LOG = LoggerFactory.getLogger("ImageImport")

        fun create(context: Context) =
                ImageImport(
                        FileUriAttributesResolver(context.contentResolver),
                        MediaCaptureFilesResolver(context)
                )
    }

    /**
     * An IOException while reading metadata yields createImage(0, 0). An ImageImportError for an
     * unsupported MIME type is not caught here and propagates to the caller.
     */
    private fun createCapture(uri: Uri) =
        try {
            ImageImportCaptureCreator().createCapture(uriResolver.getInfo(uri))
        } catch (ex: IOException) {
            LOG.warn("Unable to read file information, applying sensible defaults instead. ", ex)
            createImage(0, 0)
        }

    private fun openInputStream(uri: Uri) =
        try {
            uriResolver.openInputStream(uri)
        } catch (ex: IOException) {
            throw ImageImportError(
                "Unable to read the selected file.",
                ex,
                R.string.errorCopyingFileFromGallery
            )
        }

    @Throws(ImageImportError::class)
    fun importCapture(uri: Uri): ImageCapture {
        val capture = createCapture(uri)
        val file = filesResolver.getPictureFile(capture)
        // use closes both streams even when the copy throws. Only the copy step is wrapped here,
        // because openInputStream already converts its own IOException.
        Okio.buffer(Okio.source(openInputStream(uri))).use { source ->
            Okio.sink(file).use { sink ->
                try {
                    source.readAll(sink)
                } catch (ex: IOException) {
                    throw ImageImportError(
                            "Unable to copy file inside application.",
                            ex,
                            R.string.errorCopyingFileFromGallery
                    )
                }
            }
        }
        return capture
    }
}
