/*
 * Turns raw sensor angles into Orientation values and forwards only the recognised ones to the
 * update listener. Angles that map to null, including -1, are dropped.
 */
package com.calvera.lib.media

import android.content.Context
import android.view.OrientationEventListener
import org.slf4j.LoggerFactory

class OrientationListener(context: Context) : OrientationEventListener(context) {

    var onOrientationUpdateListener: OnOrientationUpdateListener? = null

    override fun onOrientationChanged(rotation: Int) {
        // With no listener set, no mapping is done; events only arrive after the base class's
        // enable() has been called.
        if (onOrientationUpdateListener != null) {
            val orientation = Orientation.forDeviceRotation(rotation)
            if (orientation != null) {
                orientation.name
                onOrientationUpdateListener!!.onOrientationUpdate(orientation)
            }
        }
    }

    interface OnOrientationUpdateListener {
        fun onOrientationUpdate(orientation: Orientation)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("OrientationListener")
    }
}
