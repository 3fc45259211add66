/*
 * Reads an image file's width and height by decoding only its header with BitmapFactory, and
 * throws IOException when the decoder reports a negative size.
 */
package com.calvera.lib.media.pictures

import android.graphics.BitmapFactory

import java.io.File
import java.io.IOException

/**
 * Reads image dimensions from [BitmapFactory] options.
 */
class ImageDimensionsReader : IImageDimensionsReader {

    @Throws(IOException::class)
    override fun readDimensions(file: File): ImageDimensions {
        val options = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so the
        // returned bitmap is null and ignored.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.canonicalPath, options)
        val width = options.outWidth
        val height = options.outHeight
        if (width < 0 || height < 0) {
            throw IOException("Unable to read image dimensions. " +
                "Bitmap factory returned $width X $height.")
        }
        return ImageDimensions(width, height)
    }
}
