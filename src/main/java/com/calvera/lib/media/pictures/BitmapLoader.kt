/*
 * Loads a bitmap from a file and retries with a coarser sample size each time decoding runs out of
 * memory. The public load checks that the file exists and fixes the sample size. It drops a
 * reusable inBitmap that is smaller than the image, then hands the same options object to the
 * private retry loop. Before each attempt it calls interruption.interrupt(), which can throw
 * InterruptedException and stop the load between decodes.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import org.slf4j.LoggerFactory

/**
 * This class allows loading a bitmap from a file with high dimensions and low available memory
 * without running the risk of a OOM exception.
 */
internal class BitmapLoader internal constructor(
        private val imageDimensionsReader: IImageDimensionsReader,
        private val interruption: Interruption,
        private val bitmapDecoder: IBitmapDecoder
) : IBitmapLoader {

    @Throws(InterruptedException::class, FileNotFoundException::class)
    override fun load(file: File, options: BitmapFactory.Options): Bitmap {
        if (!file.exists()) {
            throw FileNotFoundException(file.absolutePath + " doesn't exist")
        }

        // A sample size of 0 is raised to 1 so the retry loop's doubling makes progress; 0 doubled
        // would stay 0.
        if (options.inSampleSize == 0) {
            options.inSampleSize = 1
        }

        // Keeps inBitmap only if it is at least as large as the image in both dimensions; if the
        // dimensions cannot be read, it is kept.
        options.inBitmap?.let {
            if (incompatibleRecycledBitmap(file, it)) {
                LOG.debug("Unable to recycle bitmap")
                options.inBitmap = null
            }
        }

        val loadingMessage = "Loading bitmap from $file with size ${file.length()}bytes. " +
                "Options: \n" +
                "inBitmap: ${options.inBitmap}\n" +
                "inJustDecodeBounds: ${options.inJustDecodeBounds}\n" +
                "inSampleSize: ${options.inSampleSize}\n"

        return load(file.path, options).also {
            LOG.debug("Bitmap loaded successfully: $it")
        }
    }

    @Throws(InterruptedException::class)
    private fun load(filePath: String, options: BitmapFactory.Options): Bitmap {
        LOG.debug("Attempting load with sample size ${options.inSampleSize}")
        // At most five decodes run: attempt starts at 1 and the error is rethrown once it reaches
        // 6, so the sample sizes tried from 1 are 1, 2, 4, 8 and 16.
        var attempt = 1
        while (true) {
            interruption.interrupt()
            try {
                return bitmapDecoder.decodeFile(filePath, options)
            } catch (e: OutOfMemoryError) {
                attempt++
                LOG.warn("Ran out of memory - ${e.message}")
                // This changes the caller's options object, so after the call the caller sees the
                // sample size that was used last.
                options.inSampleSize *= 2
                if (attempt >= 6) {
                    LOG.error("Couldn't load bitmap without OutOfMemoryError.")
                    throw e
                }
            }
        }
    }

    /**
     * Compares against the image's full dimensions, not the sampled ones, and treats a failed
     * dimension read as compatible.
     */
    private fun incompatibleRecycledBitmap(file: File, bitmap: Bitmap): Boolean {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        val dimensions = try {
            imageDimensionsReader.readDimensions(file)
        } catch (e: IOException) {
            LOG.warn("Unable to read image dimensions. ", e)
            return false
        }

        val imageWidth = dimensions.width
        val imageHeight = dimensions.height

        return bitmapWidth < imageWidth || bitmapHeight < imageHeight
    }

    companion object {

        private val LOG = LoggerFactory.getLogger("BitmapLoader")

        /**
         * Builds a loader with the default dimension reader and decoder around the caller's
         * interruption.
         */
        @JvmStatic
        fun create(
                interruption: Interruption
        ) = BitmapLoader(
                ImageDimensionsReader(),
                interruption,
                BitmapDecoder()
        )
    }
}
