/*
 * Decodes an image file into a preview bitmap sized against previewImage's current width and
 * height. It reads only the bounds first, picks a power-of-two sample size from them, then decodes
 * the sampled pixels. The result is rotated by the file's rotation minus the given orientation. An
 * undecodable file yields a 1×1 bitmap rather than an exception.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.View
import java.io.File
import org.slf4j.LoggerFactory

class BitmapPreviewLoader(val previewImage: View) {

    companion object {
        private val LOG = LoggerFactory.getLogger("BitmapPreviewLoader")
    }

    private fun getPreviewScaleFactor(imageHeight: Int, imageWidth: Int): Int {
        val previewHeight: Int = previewImage.height
        val previewWidth: Int = previewImage.width
        var scaleImageHeight = imageHeight
        var scaleImageWidth = imageWidth

        var scaleFactor = 1 // Initial scale factor is 1 as no scaling is required
        if (scaleImageHeight > 0 && scaleImageWidth > 0) {
            // Both sides halve until each is within 1.2× the view. For example, 4000×3000 against
            // a 1000×800 view becomes 1000×750, giving factor 4.
            while (scaleImageHeight > previewHeight * 1.2f || scaleImageWidth > previewWidth * 1.2f) {
                scaleImageHeight /= 2
                scaleImageWidth /= 2
                scaleFactor *= 2
            }
        }
        return scaleFactor
    }

    fun loadPreview(file: File, orientation: Int): Bitmap {
        val options = BitmapFactory.Options()
        // Only outWidth and outHeight are filled, with no pixels allocated; on a decode error they
        // are -1, so the >0 guard keeps factor 1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)

        val scaleFactor = getPreviewScaleFactor(options.outHeight, options.outWidth)
        // A file rotation of 90 with orientation 90 gives 0.
        val rotation = ImageRotationReader().getRotation(file) - orientation
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        val rotatedBitmap: Bitmap
        val sampledOptions = BitmapFactory.Options()
        sampledOptions.apply {
            inSampleSize = scaleFactor // Scale down the Bitmap with a factor integer
            inMutable = true
        }
        val bitmap: Bitmap = BitmapFactory.decodeFile(file.absolutePath, sampledOptions)
            ?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).also {
                LOG.warn("Could not decode image {}", file.name)
            }
        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)

        return rotatedBitmap


    }
}
