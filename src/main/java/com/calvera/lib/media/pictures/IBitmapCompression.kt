/*
 * Declares compressing a bitmap into a file; may fail with IOException or interruption.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import java.io.File
import java.io.IOException

interface IBitmapCompression {
    @Throws(IOException::class, InterruptedException::class)
    fun compressImage(bitmap: Bitmap, file: File)
}
