/*
 * Implements Permissions for a Fragment host, sending requests through the fragment so the result
 * comes back to that fragment.
 */
package com.calvera.lib.media.permissions

import android.content.pm.PackageManager
import androidx.annotation.Size
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

internal class PermissionsFragment(val fragment: Fragment) : Permissions {
    override fun checkSelfPermission(permission: String): Int {
        // A fragment with no attached context reports every permission as denied instead of
        // failing, so filterMissingPermissions then returns all of them.
        return fragment.context?.let { ContextCompat.checkSelfPermission(it, permission) } ?: PackageManager.PERMISSION_DENIED
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return fragment.shouldShowRequestPermissionRationale(permission)
    }

    override fun requestPermissions(@Size(min = 1) permissions: Array<out String>, requestCode: Int) {
        fragment.requestPermissions(permissions, requestCode)
    }
}
