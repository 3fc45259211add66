package com.calvera.inspection.utils

import android.content.Context
import android.widget.Toast

/**
 * A [Toast] implementation for presenting [Toast] with given message
 *
 * @property context
 * A context object used to create the [Toast]
 */
class ToastWrapperImpl(private val context: Context) : ToastWrapper {
    override fun show(message: String) {
        // Uses the long duration. Toasts must be shown from a thread with a Looper, normally the
        // main thread.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
