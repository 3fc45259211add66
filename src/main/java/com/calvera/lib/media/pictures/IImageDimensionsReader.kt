package com.calvera.lib.media.pictures

import java.io.File
import java.io.IOException

/**
 * Functional interface for an object capable of extracting the image's dimensions from a [File].
 */
interface IImageDimensionsReader {
    /**
     * Extracts the image's dimensions from a [File]
     *
     * @param file the [File] to extract the dimension data from
     * @return the image's dimensions
     * @throws IOException in case the file can't be read
     */
    @Throws(IOException::class)
    fun readDimensions(file: File): ImageDimensions
}
