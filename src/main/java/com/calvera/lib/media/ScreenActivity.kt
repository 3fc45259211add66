/*
 * Base activity that reports its touch events and, on each resume, its screen name to the shared
 * tracker, doing nothing while no tracker is set.
 */
package com.calvera.lib.media

import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity

abstract class ScreenActivity : AppCompatActivity() {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ScreenTracker.instance?.trackActivityTouchEvent(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.instance?.trackScreenNamed(getScreenName())
    }

    abstract fun getScreenName(): String
}
