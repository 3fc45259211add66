/*
 * Rotates a bitmap by a number of degrees through a matrix from matrixProvider and
 * bitmapTransform. Each OutOfMemoryError adds a further 0.9 scale to the same matrix and retries,
 * so each attempt asks for a smaller result.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.Matrix
import javax.inject.Provider
import org.slf4j.LoggerFactory

class BitmapPictureRotation(
        val interruption: Interruption,
        val matrixProvider: Provider<Matrix>,
        val bitmapTransform: IBitmapTransform
) : IBitmapPictureRotation {

    companion object {
        private val LOG = LoggerFactory.getLogger("BitmapPictureRotation")
    }

    @Throws(InterruptedException::class)
    override fun applyRotation(bitmap: Bitmap, rotation: Int): Bitmap {
        // Only exactly 0 skips the transform; values such as 360 or -90 still go through
        // rotateBitmap.
        if (rotation == 0) {
            return bitmap
        } else {
            return rotateBitmap(bitmap, rotation)
        }
    }

    private fun rotateBitmap(bitmap: Bitmap, rotation: Int): Bitmap {
        LOG.info("Rotating bitmap by $rotation degrees.")
        val matrix = matrixProvider.get()
        matrix.postRotate(rotation.toFloat())
        var iteration = 1
        while (true) {
            interruption.interrupt()

            try {
                return bitmapTransform.transformBitmap(bitmap, matrix)
            } catch (e: OutOfMemoryError) {
                iteration += 1
                LOG.debug("Not enough memory to rotate bitmap with size ${BitmapUtils.bitmapSize(bitmap)}b. " +
                        "Reducing image size by an additional 10% and re-attempting rotation in iteration $iteration.")
                // Scales compound and the transform runs at most nine times, rethrowing the ninth
                // OutOfMemoryError; that last attempt uses 0.9^8 ≈ 0.43 of each side.
                matrix.postScale(0.9f, 0.9f)
                if (iteration >= 10) {
                    LOG.error("Couldn't rotate image without OutOfMemoryError")
                    throw e
                }
            }
        }
    }
}
