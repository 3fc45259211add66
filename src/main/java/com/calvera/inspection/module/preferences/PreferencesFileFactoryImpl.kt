/*
 * Builds a preferences XML path, e.g. name "a" gives <dataDir>/shared_prefs/a.xml.
 */
package com.calvera.inspection.module.preferences

import android.content.Context

import java.io.File

internal class PreferencesFileFactoryImpl: PreferencesFileFactory {
    override fun create(name: String, context: Context): File {
        val dataDir = context.applicationInfo?.dataDir
        return File("$dataDir/shared_prefs/$name.xml")
    }
}
