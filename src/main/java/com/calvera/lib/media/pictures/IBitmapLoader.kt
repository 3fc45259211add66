package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileNotFoundException

/**
 * Loads pictures
 *
 * @param file the [File] with the image contents to load into a [Bitmap]
 * @param options [BitmapFactory.Options] object to be used when loading the Bitmap
 * @return the [Bitmap] with the image contents
 */
interface IBitmapLoader {
    @Throws(InterruptedException::class, FileNotFoundException::class)
    fun load(file: File, options: BitmapFactory.Options = BitmapFactory.Options()): Bitmap
}
