/*
 * Turns a captured picture into its derived files: it loads the picture bitmap, draws the
 * capture's annotation layers onto it, writes the annotated picture and a square thumbnail, then
 * compresses the same bitmap into the capture file. The Interruption callback is checked between
 * steps, so a cancelled run stops by throwing InterruptedException, and files written before that
 * point remain. A missing picture file is logged and ends processing without an error, while a
 * compression IOException is logged and rethrown.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.media.ThumbnailUtils

import com.calvera.lib.media.model.ImageCapture
import com.calvera.lib.media.model.MediaCaptureFilesResolver

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import org.slf4j.LoggerFactory

class ProcessPicture(
    val filesResolver: MediaCaptureFilesResolver,
    val thumbnailSize: Int,
    val imageAnnotator: ImageAnnotator,
    val pictureLoader: IBitmapPictureLoader,
    val bitmapCompression: IBitmapCompression,
    val bitmapFileWriter: IBitmapFileWriter,
    val interruption: Interruption
) : IProcessPicture {

    @Throws(InterruptedException::class)
    override fun processPicture(pictureCapture: ImageCapture) {
        val pictureFile = filesResolver.getPictureFile(pictureCapture)
        val pictureBitmap: Bitmap
        pictureBitmap = try {
            loadImageForProcessing(pictureFile)
        }
        catch (e: FileNotFoundException) {
            LOG.error("Cannot load picture file at $pictureFile for processing. ", e)
            return
        }
        interruption.interrupt()

        // draw annotations to the bitmap
        val angle = (pictureCapture.pictureRotation + 360 - pictureCapture.cameraOrientation) % 360
        imageAnnotator.drawAnnotations(pictureBitmap, filesResolver.getAnnotationFiles(pictureCapture), angle)

        // save to annotated file
        val annotatedPictureFile = filesResolver.getAnnotatedPictureFile(pictureCapture)
        saveCaptureBitmap(pictureBitmap, annotatedPictureFile)
        LOG.debug("Saved annotated picture to $annotatedPictureFile with size ${annotatedPictureFile.length()}b")
        interruption.interrupt()

        // The thumbnail comes from the annotated bitmap, so annotations appear in it;
        // extractThumbnail center-crops to a thumbnailSize square.
        captureThumbnail(filesResolver.getThumbnailFile(pictureCapture), pictureBitmap)
        // The capture file is written last, from the same annotated bitmap.
        interruption.interrupt()

        // save to normal picture file
        compressImage(pictureBitmap, filesResolver.getCaptureFile(pictureCapture))
    }

    @Throws(FileNotFoundException::class, InterruptedException::class)
    private fun loadImageForProcessing(pictureFile: File): Bitmap {
        interruption.interrupt()
        val bitmap = pictureLoader.load(pictureFile)
        interruption.interrupt()
        return bitmap
    }

    @Throws(InterruptedException::class)
    private fun saveCaptureBitmap(pictureBitmap: Bitmap, file: File) {
        interruption.interrupt()
        bitmapFileWriter.writeBitmap(file, pictureBitmap)
    }

    @Throws(InterruptedException::class, IOException::class)
    private fun compressImage(mediaBitmap: Bitmap, compressedMediaFile: File) {
        try {
            bitmapCompression.compressImage(mediaBitmap, compressedMediaFile)
        }
        catch (e: IOException) {
            LOG.error("Unable to compress to file at $compressedMediaFile. ", e)
            // Rethrown after logging so the caller sees the failure.
            throw e
        }
    }

    private fun captureThumbnail(thumbnailFile: File, pictureBitmap: Bitmap) {
        val thumbnail = ThumbnailUtils.extractThumbnail(pictureBitmap, thumbnailSize, thumbnailSize)
        bitmapFileWriter.writeBitmap(thumbnailFile, thumbnail)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("ProcessPicture")
    }
}
