/*
 * Implements RunnableScheduler with an Android Handler; the default constructor binds it to the
 * main looper, so tasks run on the UI thread.
 */
package com.calvera.lib.autocomplete;

import android.os.Handler;
import android.os.Looper;

public class RunnableSchedulerHandler implements RunnableScheduler {

    private final Handler handler;

    public RunnableSchedulerHandler() {
        this(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void cancel(Runnable runnable) {
        // Removes every pending post of this same Runnable instance.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void schedule(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public RunnableSchedulerHandler(Handler handler) {
        this.handler = handler;
    }
}
