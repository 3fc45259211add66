/*
 * Account migration contract; api23 defaults to whether the device runs API 23 or newer.
 */
package com.calvera.inspection.module.security

import android.os.Build

interface AccountManagerMigration {
    fun migrate(api23: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
}
