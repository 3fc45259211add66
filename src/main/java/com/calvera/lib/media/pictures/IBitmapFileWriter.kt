package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import androidx.annotation.IntRange
import java.io.File

/**
 * Functional interface capable of writing a [Bitmap] object to a [File].
 */
interface IBitmapFileWriter {
    /**
     * Writes a [Bitmap] to a file
     *
     * @param file the destination file for the [Bitmap]'s data
     * @param bitmap the [Bitmap] object to write to the file
     * @param quality hint to the compressor, 0-100. 0 meaning compress for small size,
     *                100 meaning compress for max quality. Some formats, like PNG which is
     *                lossless, will ignore the quality setting
     * @param format the format of the output stream
     * @return true if successfully compressed to the specified stream.
     */
    fun writeBitmap(file: File, bitmap: Bitmap, @IntRange(from = 0, to = 100) quality: Int = 100,
                    format:Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): Boolean
}
