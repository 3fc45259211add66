/*
 * Declares how a named preferences file is located for a given context.
 */
package com.calvera.inspection.module.preferences

import android.content.Context

import java.io.File

interface PreferencesFileFactory {
    fun create(name: String, context: Context): File
}
