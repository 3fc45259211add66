/*
 * Returns a new bitmap of the whole source drawn through the matrix, without filtering.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.Matrix

class BitmapTransform : IBitmapTransform {
    override fun transformBitmap(bitmap: Bitmap, matrix: Matrix): Bitmap {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
}
