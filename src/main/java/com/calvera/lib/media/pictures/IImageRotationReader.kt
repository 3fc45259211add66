package com.calvera.lib.media.pictures

import java.io.File

/**
 * Functional interface for an object capable of extracting the rotation
 * degrees needed to make a picture similar to what we see in the scene.
 */
interface IImageRotationReader {
    /**
     * Extracts the rotation degrees that needs to be applied to the image referred to by the [file]
     *
     * @param file the [File] to extract the rotation data from
     * @return the image's rotation in degrees, where 0 degrees is a perfect photo.
     */
    fun getRotation(file: File): Int
}
