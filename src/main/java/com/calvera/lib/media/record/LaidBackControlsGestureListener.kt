/*
 * Toggles a set of control views on a single tap and can hide them after a delay, animating the
 * visibility of each non-null view. A pending delayed hide is dropped whenever the controls are
 * shown, hidden or rescheduled.
 */
package com.calvera.lib.media.record

import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.calvera.lib.media.view.ViewVisibilityAnimation

/**
 * Shows or hides playback controls: a tap toggles them, and [hideControls] hides them after a
 * delay.
 */
class LaidBackControlsGestureListener(private val controls: Array<View?>) : GestureDetector.SimpleOnGestureListener() {

    constructor(first: View?, second: View?) : this(arrayOf(first, second))

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { setControlsHidden(true) }
    private var controlsHidden = false

    fun setControlsHidden(hidden: Boolean) {
        // Any explicit change cancels a pending delayed hide, so a tap that shows the controls is
        // not undone by an earlier hideControls.
        handler.removeCallbacks(hideRunnable)
        controlsHidden = hidden
        controls.filterNotNull().forEach { ViewVisibilityAnimation().animateViewVisibility(it, !hidden) }
    }

    fun hideControls(delayMillis: Long) {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, delayMillis)
    }

    /**
     * Returning true on down is needed for the detector to go on and report the tap.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        setControlsHidden(!controlsHidden)
        return true
    }
}
