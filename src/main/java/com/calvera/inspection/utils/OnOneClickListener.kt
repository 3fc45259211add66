package com.calvera.inspection.utils

import android.os.SystemClock
import android.view.View

/**
 * Custom click listener class, for only allowing clicking [View] after some time in order to
 * prevent double clicking (or more) on the same element
 */
abstract class OnOneClickListener : View.OnClickListener {

    /**
     * Tracks the last time of the latest click performed
     */
    private var lastClickTime: Long = 0

    /**
     * When the view gets clicked, we track the time between click and then if it was after
     * over than 500ms - Approve click and increment the last click time for the next click
     */
    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the interval.
        val currentClickTime = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are dropped. Rejected clicks do not
        // restart the window.
        if (currentClickTime - lastClickTime > 500) {
            lastClickTime = currentClickTime
            onOneClick(v)
        }
    }

    /**
     * Called when the [View] is clicked, but only after a value of time (currently 500ms)
     */
    abstract fun onOneClick(v: View)
}
