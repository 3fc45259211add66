package com.calvera.lib.formengine.model.handler

import android.content.Context

import com.calvera.lib.formengine.model.handler.error.FormEndWizardError
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord

interface FormWizardEndTask {

    /**
     * messageClosure may report messages while the task runs; doneClosure gets an optional Int and an
     * optional error, with the final message.
     */
    fun execute(
        context: Context, record: FormRecord,
        messageClosure: (FormEndWizardMessage) -> Unit,
        doneClosure: (Pair<Int?, FormEndWizardError?>, FormEndWizardMessage) -> Unit
    )
    fun cancel()

    val showsErrorView: Boolean
    val showsSuccessView: Boolean
}
