/*
 * Implements FileFactory by constructing a java.io.File from the path as given, without touching
 * the file system.
 */
package com.calvera.lib.formengine.utils.file

import java.io.File

class FileFactoryImpl : FileFactory {
    override fun create(path: String): File {
        return File(path)
    }
}
