/*
 * Contract for the login progress dialog: it follows a lifecycle, reports numbered steps,
 * dismisses, and shows a server error with a close callback.
 */
package com.calvera.inspection.module.onBoarding

import androidx.lifecycle.LifecycleOwner

import com.calvera.inspection.model.network.executor.error.ServerError

interface ProgressDialog {

    fun subscribeToLifecycleEvents(lifecycleOwner: LifecycleOwner?)

    fun show()

    fun onProgress(step: Int)

    fun dismiss()

    fun onFailure(error: ServerError?, onClose: () -> Unit)
}
