/*
 * Declares decoding the image at a path into a bitmap with options.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.BitmapFactory

interface IBitmapDecoder {
    fun decodeFile(pathName: String, opts: BitmapFactory.Options): Bitmap
}
