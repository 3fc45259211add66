/*
 * Base for capture screens. It sets the action bar title from the caller's app name and closes the
 * screen when any permission that the subclass lists has not been granted. Subclasses provide the
 * permissions through getRequiredPermissions.
 */
package com.calvera.lib.media

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.calvera.lib.media.permissions.Permissions

import org.slf4j.LoggerFactory

abstract class MediaCaptureActivity : ScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // show the calling app's name as title
        intent?.getStringExtra(CURRENT_APP_NAME)?.let {
            supportActionBar?.title = it
        }

        // finish() does not return from onCreate, so code after super.onCreate in a subclass still
        // runs.
        if (isMissingRequiredPermission()) {
            finish()
        }
    }

    /**
     * An empty iterable means nothing is missing and the screen stays open.
     */
    abstract fun getRequiredPermissions(): Iterable<String>

    // stops at the first permission that is not granted
    private fun isMissingRequiredPermission(): Boolean {
        // Stays false when every permission is granted or none is required.
        var permissionMissing = false
        for (permission in getRequiredPermissions()) {
            val permissionStatus = ContextCompat.checkSelfPermission(this, permission)
            if (!Permissions.isPermissionGranted(permissionStatus)) {
                permissionMissing = true
                LOG.info("Media capture activity missing permission $permission for media capture activity $localClassName")
                break
            }
        }
        return permissionMissing
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("MediaCaptureActivity")
        const val CAPTURE = "Capture"
        /**
         * Holds the same key string as MediaActivity.CURRENT_APP_NAME.
         */
        const val CURRENT_APP_NAME = "CURRENT_APP_NAME"
    }
}
