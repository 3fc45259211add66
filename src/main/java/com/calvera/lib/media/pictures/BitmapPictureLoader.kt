/*
 * Loads an image file as a bitmap: optionsFactory supplies decode options for the file,
 * bitmapLoader decodes with them, and rotationReader's angle for the file goes to rotation, which
 * may return a rotated copy. interruption.interrupt() is called before decoding and again before
 * the rotation step.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import java.io.File
import java.io.FileNotFoundException
import org.slf4j.LoggerFactory

class BitmapPictureLoader(
        val interruption: Interruption,
        val optionsFactory: IBitmapSampledOptions,
        val bitmapLoader: IBitmapLoader,
        val rotation: IBitmapPictureRotation,
        val rotationReader: IImageRotationReader
) : IBitmapPictureLoader {

    companion object {
        private val LOG = LoggerFactory.getLogger("BitmapPictureLoader")
    }

    @Throws(FileNotFoundException::class, InterruptedException::class)
    override fun load(file: File): Bitmap {
        interruption.interrupt()
        val options = optionsFactory.bitmapOptions(file)
        val bitmap = bitmapLoader.load(file, options)
        val bitmapSize = BitmapUtils.bitmapSize(bitmap)
        LOG.debug("Loaded bitmap with size ${bitmapSize}b")
        interruption.interrupt()
        val rotation = rotationReader.getRotation(file)
        return this.rotation.applyRotation(bitmap, rotation)
    }
}
