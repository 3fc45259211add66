/*
 * Hosts the picture capture screen. It gives the base capture activity the picture permissions and
 * a screen name, and forwards each lifecycle call to a delegate that is built with this activity.
 */
package com.calvera.lib.media.camera

import android.os.Bundle
import com.calvera.lib.media.MediaCaptureActivity
import com.calvera.lib.media.permissions.MediaPermissions

/**
 * Picture capture screen; its logic lives in [CameraActivityDelegate], to which the lifecycle
 * calls are forwarded.
 */
class CameraActivity : MediaCaptureActivity() {

    private val cameraActivityDelegate = CameraActivityDelegate(this)

    override fun getRequiredPermissions(): Iterable<String> = MediaPermissions.picture

    override fun getScreenName(): String = "Camera"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraActivityDelegate.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        cameraActivityDelegate.onResume()
    }

    override fun onPause() {
        // Teardown calls reach the delegate before the base class, and setup calls reach it after,
        // so the delegate always works on an activity the base class has not yet torn down.
        cameraActivityDelegate.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        cameraActivityDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraActivityDelegate.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cameraActivityDelegate.onRestoreInstanceState(savedInstanceState)
    }
}
