package com.calvera.lib.media.pictures

import android.media.ExifInterface

import java.io.File
import java.io.IOException

import org.slf4j.LoggerFactory

/**
 * Reads only orientation of the image from EXIF tags
 */
class ImageRotationReader : IImageRotationReader {

    /**
     * Get the image rotation from image's EXIF attributes
     */
    private fun exifRotation(exif: ExifInterface): Int {
        // A missing orientation tag reads as 0, and any other value, mirrored ones included, also
        // gives rotation 0.
        var rotation = 0
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotation = 180
        }
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotation = 90
        }
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotation = 270
        }
        return rotation
    }

    /**
     * Return the image rotation in a image file.
     */
    override fun getRotation(file: File): Int {
        // An unreadable file is treated as unrotated rather than failing the caller.
        val exif: ExifInterface = try {
            ExifInterface(file.canonicalPath)
        }
        catch (e: IOException) {
            LOG.warn("Unable to read rotation for $file. ", e)
            return 0
        }
        return exifRotation(exif)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("ImageRotationReader")
    }
}
