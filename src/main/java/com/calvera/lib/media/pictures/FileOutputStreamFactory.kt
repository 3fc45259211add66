/*
 * Opens a FileOutputStream on the file, which throws FileNotFoundException when it cannot be
 * opened.
 */
package com.calvera.lib.media.pictures

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

class FileOutputStreamFactory: IFileOutputStreamFactory {
    @Throws(FileNotFoundException::class)
    override fun outputStream(file: File): OutputStream {
        return FileOutputStream(file)
    }
}
