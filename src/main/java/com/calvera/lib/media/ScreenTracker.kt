/*
 * Receives touch and screen-name reports; the companion holds one global instance, which may stay
 * null.
 */
package com.calvera.lib.media

import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity

interface ScreenTracker {

    fun trackActivityTouchEvent(activity: AppCompatActivity, event: MotionEvent?)

    fun trackScreenNamed(screenName: String)

    companion object Tracking {
        var instance: ScreenTracker? = null
    }
}
