package com.calvera.lib.media.pictures

/**
 * Holds an image's dimensions
 *
 * @property width the image's width in pixels
 * @property height the image's height in pixels
 */
data class ImageDimensions(val width: Int, val height: Int) {

    /**
     * Estimate the size in byte of the bitmap that will be loaded from an image with these dimensions
     *
     * @return estimated bitmap byte size
     */
    fun estimatedBitmapSize(): Int {
        // For example, 4000×3000 gives 48,000,000 b. The Int product wraps once it passes
        // 2,147,483,647, at about 23,170 px square.
        return width * height * 4 // 4 bytes/pixel is Android's default bitmap configuration 'ARGB_8888'
    }
}
