/*
 * Declares how a File is obtained for a given path string.
 */
package com.calvera.inspection.module.realm

import java.io.File

internal interface RealmFileFactory {
    fun create(path: String): File
}
