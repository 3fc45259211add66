/*
 * Declares one operation that turns a path string into a java.io.File.
 */
package com.calvera.lib.formengine.utils.file

import java.io.File

interface FileFactory {
    fun create(path: String): File
}
