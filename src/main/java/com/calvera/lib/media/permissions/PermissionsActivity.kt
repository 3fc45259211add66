/*
 * Implements Permissions for an Activity host by delegating each call to the AndroidX compat
 * helpers, which handle the differences between platform levels.
 */
package com.calvera.lib.media.permissions

import androidx.annotation.Size
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

internal class PermissionsActivity(val activity: FragmentActivity) : Permissions {
    override fun checkSelfPermission(permission: String): Int {
        return ContextCompat.checkSelfPermission(activity, permission)
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    /**
     * The result arrives through the activity's onRequestPermissionsResult with this requestCode,
     * so the code is how the activity tells this request apart from others.
     */
    override fun requestPermissions(@Size(min = 1) permissions: Array<out String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
