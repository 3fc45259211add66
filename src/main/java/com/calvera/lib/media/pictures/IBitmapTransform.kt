/*
 * Declares producing a bitmap from another by applying a matrix.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.Matrix

interface IBitmapTransform {
    fun transformBitmap(bitmap: Bitmap, matrix: Matrix): Bitmap
}
