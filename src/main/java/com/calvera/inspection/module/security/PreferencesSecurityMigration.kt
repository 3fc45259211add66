/*
 * Preference migration contract; api23 defaults to whether the device runs API 23 or newer.
 */
package com.calvera.inspection.module.security

import android.content.Context
import android.os.Build

interface PreferencesSecurityMigration {
    fun migrate(context: Context, api23: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
}
