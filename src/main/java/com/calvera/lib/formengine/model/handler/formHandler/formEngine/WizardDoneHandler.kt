package com.calvera.lib.formengine.model.handler.formHandler.formEngine

import android.content.Context

import com.calvera.lib.formengine.model.handler.FormWizardEndTask
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal

interface WizardDoneHandler {
    var submitter: FormWizardEndTask?
    fun handle(context: Context, record: FormRecordInternal, isCurrentStepValid: Boolean, listener: WizardDoneHandlerImpl.Listener?)
    /**
     * Stops any end task still running. Nothing happens when no submitter is set.
     */
    fun cancel()

    /**
     *  Review the record to find any invalid fields,
     *  returns the 1-based number of the *first* step in record.form holding an invalid field
     *  (the step count + 1 if no step holds one), or null if there are no invalid fields.
     */
    fun lookForInvalidStep(record: FormRecordInternal): Int?
}
