package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * OutOfMemoryError is passed through so BitmapLoader can retry with a larger sample size. A file
 * that yields no bitmap throws IllegalStateException.
 */
internal class BitmapDecoder : IBitmapDecoder {

    @Throws(OutOfMemoryError::class)
    override fun decodeFile(pathName: String, opts: BitmapFactory.Options): Bitmap =
            BitmapFactory.decodeFile(pathName, opts)
                    ?: throw IllegalStateException("Unable to decode a bitmap from $pathName")
}
