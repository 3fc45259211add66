/*
 * Hosts the video capture screen. It gives the base capture activity the video permissions and a
 * screen name, and forwards each lifecycle call, and configuration changes, to a delegate. Setup
 * calls reach the delegate after the base class; teardown calls reach it before.
 */
package com.calvera.lib.media.record

import android.content.res.Configuration
import android.os.Bundle
import com.calvera.lib.media.MediaCaptureActivity
import com.calvera.lib.media.permissions.MediaPermissions

/**
 * Video capture screen; its logic lives in [VideoRecorderActivityDelegate], to which the
 * lifecycle calls are forwarded.
 */
class VideoRecorderActivity : MediaCaptureActivity() {

    private val videoRecorderActivityDelegate = VideoRecorderActivityDelegate(this)

    override fun getRequiredPermissions(): Iterable<String> = MediaPermissions.video

    override fun getScreenName(): String = "Video Recorder"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoRecorderActivityDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        videoRecorderActivityDelegate.onStart()
    }

    override fun onResume() {
        super.onResume()
        videoRecorderActivityDelegate.onResume()
    }

    override fun onPause() {
        videoRecorderActivityDelegate.onPause()
        super.onPause()
    }

    override fun onStop() {
        videoRecorderActivityDelegate.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        videoRecorderActivityDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        videoRecorderActivityDelegate.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The delegate gets no configuration, only notice that it changed. Android calls this only
        // for the changes the activity declares it handles itself.
        videoRecorderActivityDelegate.onConfigurationChanged()
    }
}
