/*
 * Declares rotating a bitmap by degrees; may throw InterruptedException.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap

interface IBitmapPictureRotation {
    @Throws(InterruptedException::class)
    fun applyRotation(bitmap: Bitmap, rotation: Int): Bitmap
}
