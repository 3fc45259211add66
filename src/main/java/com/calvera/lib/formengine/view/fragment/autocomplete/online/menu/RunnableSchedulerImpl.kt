/*
 * Implements RunnableScheduler on an Android Handler, bound to the main looper by default, so
 * runnables then run on the UI thread.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.online.menu

import android.os.Handler
import android.os.Looper

class RunnableSchedulerImpl @JvmOverloads constructor(
    private val handler: Handler = Handler(Looper.getMainLooper())
) : RunnableScheduler {
    override fun schedule(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    override fun cancel(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
