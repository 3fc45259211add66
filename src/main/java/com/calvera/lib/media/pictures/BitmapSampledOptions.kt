package com.calvera.lib.media.pictures

import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException
import org.slf4j.LoggerFactory

class BitmapSampledOptions(
        private val dimensionsReader: IImageDimensionsReader,
        private val maxSize: Long) : IBitmapSampledOptions {

    companion object {
        private val LOG = LoggerFactory.getLogger("BitmapSampledOptions")
    }

    private fun getBitmapSampleSize(file: File): Int {
        return try {
            bitmapSampleSize(file)
        } catch (e: IOException) {
            LOG.warn("Couldn't determine an optimal bitmap sample size. ", e)
            // BitmapFactory treats an inSampleSize below 1 as 1, so a read failure loads the image
            // at full size.
            0
        }
    }

    private fun bitmapSampleSize(file: File): Int {
        val bitmapSize = bitmapSize(file)
        // Sampling divides each side, so memory falls by the square of the factor. For example,
        // 4000×3000×4 = 48,000,000 b against a 12,000,000 b limit gives 4, then sqrt 2, so the
        // sample size is 2. A size under the limit yields 1.
        val sampleSize = Math.ceil(Math.sqrt(bitmapSize.toDouble() / maxSize))
                .toInt()
        LOG.debug("Sample size $sampleSize to load ${bitmapSize}b bitmap  within the ${maxSize}b maximum size specified")
        return sampleSize
    }

    private fun bitmapSize(file: File): Int {
        val dimensions = dimensionsReader.readDimensions(file)
        val estimatedBitmapSize = dimensions.estimatedBitmapSize()
        LOG.debug("Image dimensions: $dimensions should yield bitmap with size ${estimatedBitmapSize}b")
        return estimatedBitmapSize
    }

    override fun bitmapOptions(file: File): BitmapFactory.Options {
        val bitmapSampleSize = getBitmapSampleSize(file)
        val opts = BitmapFactory.Options()
        opts.inMutable = true
        opts.inSampleSize = bitmapSampleSize
        return opts
    }
}
