/*
 * Turns a file path and a numeric media type into a MediaCaptureFinal whose thumbnail has been
 * written to disk as a JPEG. loadCapture resolves the type, builds a capture named after the file,
 * and asks MediaCaptureFilesResolver for the thumbnail file. It then makes a bitmap by type: a
 * square crop of the decoded picture for images, a platform mini thumbnail for videos, or a blank
 * square for audio, whose capture also gets the formatted recording duration as its extra. The
 * bitmap is compressed into the thumbnail file, and the resulting MediaCaptureFinal pairs the
 * capture with that file.
 */
package com.calvera.inspection.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore

import androidx.annotation.Dimension

import com.calvera.lib.media.model.MediaCaptureFilesResolver
import com.calvera.lib.media.model.MediaType
import com.calvera.lib.media.model.createWithName
import com.calvera.lib.media.pictures.BitmapLoader
import com.calvera.lib.media.pictures.Interruption
import com.calvera.lib.media.record.RecordingDurationFormatter
import com.calvera.lib.media.record.RecordingDurationReader

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import org.slf4j.LoggerFactory

/**
 * Creates and loads instances of [com.calvera.lib.media.model.MediaCapture].
 */
class MediaCaptureFactory(
    @field:Dimension private val thumbnailSize: Int,
    private val context: Context,
    private val interruption: Interruption
) {

    /**
     * Loads picture thumbnail.
     */
    private fun getPictureThumbnail(
        @Dimension size: Int,
        captureFile: File
    ): Bitmap? {
        // Each call builds its own loader from the shared interruption object.
        val loader = BitmapLoader.create(interruption)
        val bitmap: Bitmap?
        try {
            // Picture decoding uses default options. The three caught failures are logged and
            // turned into null, which makes loadCapture return null. Any other exception
            // propagates.
            bitmap =
                loader.load(captureFile, BitmapFactory.Options())
        } catch (e: IllegalStateException) {
            LOG.warn("Unable to load bitmap. ", e)
            return null
        } catch (e: InterruptedException) {
            LOG.warn("Unable to load bitmap. ", e)
            return null
        } catch (e: FileNotFoundException) {
            LOG.warn("Unable to load bitmap. ", e)
            return null
        }

        // Scales and centre-crops the picture to a size by size square, so a 800x600 picture with
        // size 200 becomes 200x200.
        return ThumbnailUtils.extractThumbnail(bitmap, size, size)
    }

    /**
     * Loads capture bitmap thumbnail.
     *
     * @param filePath media file path
     * @param type     [MediaType] value
     */
    fun loadCapture(filePath: String?, type: Int?): MediaCaptureFinal? {
        // A null type is passed on as 0. A null or empty path, or a type resolving to NONE, ends
        // here with no files touched.
        val captureType = MediaType.withValue(type ?: 0)
        if (filePath == null || filePath.isEmpty() || captureType == MediaType.NONE) {
            return null
        }
        val file = File(filePath)
        val mediaUri = Uri.fromFile(file)
        val fileName = file.name
        // Declared var because the audio branch swaps it for a copy carrying the duration.
        var capture = createWithName(captureType, fileName)
        // The thumbnail file is resolved from the name-based capture, before the audio branch
        // replaces it.
        val thumbnailFile =
            MediaCaptureFilesResolver(context).getThumbnailFile(capture)
        val thumbnail: Bitmap? = when (captureType) {
            MediaType.IMAGE -> getPictureThumbnail(thumbnailSize, file)
            // The platform call can return null for an unreadable video, and then loadCapture
            // returns null.
            MediaType.VIDEO -> ThumbnailUtils.createVideoThumbnail(
                filePath,
                MediaStore.Images.Thumbnails.MINI_KIND
            )
            // The duration is read before the bitmap is created, so a failed read leaves
            // thumbnailBitmap null and the whole load returns null. A failure after the bitmap
            // exists keeps the blank thumbnail but leaves the capture without a duration.
            MediaType.AUDIO -> {
                var thumbnailBitmap: Bitmap? = null
                try {
                    val audioLength =
                        RecordingDurationReader(this.context).duration(mediaUri)
                    thumbnailBitmap =
                        Bitmap.createBitmap(
                            this.thumbnailSize,
                            this.thumbnailSize,
                            Bitmap.Config.ARGB_8888
                        )
                    capture =
                        capture.withExtra(RecordingDurationFormatter().formatDuration(audioLength))
                } catch (e: Exception) {
                    LOG.error(
                        "Failed to create an audio media thumbnail with error: ${e.localizedMessage}"
                    )
                }
                thumbnailBitmap
            }
            else ->
                return null
        }
        // A missing bitmap from any branch stops here, before the thumbnail file is opened.
        if (thumbnail == null) {
            return null
        }

        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(thumbnailFile)
            // Quality 100 is the highest JPEG setting, and the boolean result of compress is
            // ignored.
            thumbnail.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                stream
            )
        } catch (e: FileNotFoundException) {
            // Only logged; the capture is still returned and points at a thumbnail file that may
            // not exist.
            LOG.error("Unable to write to file $thumbnailFile. ", e)
        } finally {
            // Closing happens in finally so the stream is released even if compress throws.
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    // Closing failures are ignored.
                }
            }
        }
        return MediaCaptureFinal(capture, thumbnailFile)
    }

    companion object {

        /**
         * The logger is looked up by a fixed string rather than by class.
         */
        private val LOG = LoggerFactory.getLogger("MediaCaptureFactory")
    }
}
