/*
 * Exposes one shared Otto bus whose post delivers events on the Android main thread, whether or
 * not the caller is on it.
 */
package com.calvera.inspection.module.checklist.sending.event

import android.os.Handler
import android.os.Looper
import com.squareup.otto.Bus

object EventBusImpl : EventBus {
    override fun mainThread(): Bus {
        return mainThread
    }

    private val mainThread = MainThreadBus()

    /**
     * Bus that always delivers events on the main thread.
     */
    class MainThreadBus : Bus() {

        private val handler = Handler(Looper.getMainLooper())

        override fun post(event: Any) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event)
            } else {
                // Posts from other threads are queued to the main looper, so delivery happens
                // later rather than before post returns.
                handler.post { super.post(event) }
            }
        }
    }
}
