package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import java.io.File
import java.io.FileNotFoundException

/**
 * Both declared exceptions end the load without a result. Callers should handle cancellation
 * separately from a missing file.
 */
interface IBitmapPictureLoader {
    /**
     * Loads a picture into a [Bitmap] with sample size relevant to maintaining
     * the memory footprint of the loaded bitmap under a certain limit.
     *
     * The picture is loaded with optimal sample size and rotated according to the rotation read from the file.
     *
     * @param file the picture to be loaded into a Bitmap
     * @return the bitmap
     * @throws FileNotFoundException in case the file does not exist.
     * @throws InterruptedException in case the operation was interrupted
     */
    @Throws(FileNotFoundException::class, InterruptedException::class)
    fun load(file: File): Bitmap
}
