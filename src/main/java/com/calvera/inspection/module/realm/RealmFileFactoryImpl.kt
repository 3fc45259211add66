/*
 * Wraps the given path in a File without touching the filesystem.
 */
package com.calvera.inspection.module.realm

import java.io.File

internal class RealmFileFactoryImpl: RealmFileFactory {
    override fun create(path: String): File {
        return File(path)
    }
}
