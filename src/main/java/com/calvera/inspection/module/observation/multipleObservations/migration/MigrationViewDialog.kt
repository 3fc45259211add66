/*
 * Contract for a dialog that reports migration progress, success or failure, and can follow an
 * owner's lifecycle.
 */
package com.calvera.inspection.module.observation.multipleObservations.migration

import androidx.lifecycle.LifecycleOwner

interface MigrationViewDialog {

    fun onFailure(error: String?, isNetworkError: Boolean)

    fun onProgress(step: Int)

    fun onSuccess()

    fun show()

    fun dismiss()

    fun subscribeToLifecycleEvents(lifecycleOwner: LifecycleOwner?)
}
