/*
 * Gives a bitmap's memory footprint as its allocated byte count.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap

object BitmapUtils {
    fun bitmapSize(bitmap: Bitmap): Int {
        return bitmap.allocationByteCount
    }
}
