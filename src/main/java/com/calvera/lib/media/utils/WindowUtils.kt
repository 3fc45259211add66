package com.calvera.lib.media.utils

import android.app.Activity
import android.view.Surface

object WindowUtils {
    /** The rotation of the activity's display, in degrees (0, 90, 180 or 270). */
    @JvmStatic
    fun getCurrentRotation(activity: Activity): Int = when (activity.windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }
}
