/*
 * Abstracts the runtime-permission calls so Activity and Fragment hosts share one
 * check-and-request contract, with a default method that keeps only the permissions not yet
 * granted.
 */
package com.calvera.lib.media.permissions

import android.content.pm.PackageManager
import androidx.annotation.Size

interface Permissions {
    fun shouldShowRequestPermissionRationale(permission: String): Boolean
    fun checkSelfPermission(permission: String): Int
    fun requestPermissions(@Size(min = 1) permissions: Array<out String>, requestCode: Int)
    fun filterMissingPermissions(requiredPermissions: Iterable<String>): Array<String> {
        return requiredPermissions.filterTo(mutableListOf()) {
            !isPermissionGranted(
                checkSelfPermission(it)
            )
        }.toTypedArray()
    }

    companion object {
        fun isPermissionGranted(grantResult: Int): Boolean {
            return grantResult == PackageManager.PERMISSION_GRANTED
        }
    }
}
