/*
 * Declares opening an output stream for a file, throwing FileNotFoundException otherwise.
 */
package com.calvera.lib.media.pictures

import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream

interface IFileOutputStreamFactory {
    @Throws(FileNotFoundException::class)
    fun outputStream(file: File): OutputStream
}
