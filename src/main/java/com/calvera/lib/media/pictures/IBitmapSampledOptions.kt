package com.calvera.lib.media.pictures

import android.graphics.BitmapFactory
import java.io.File

interface IBitmapSampledOptions {
    /**
     * Determines the [BitmapFactory.Options] to be used to load the image's [Bitmap].
     *
     * @param file the [File] containing the image whose [Bitmap] is to be loaded
     * @return options holding the sample size over which the image's [Bitmap] is created when it's loaded.
     */
    fun bitmapOptions(file: File): BitmapFactory.Options
}
