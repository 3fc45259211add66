/*
 * Ends a form wizard: the record is stored, handed to the submitter, and the submitter's result is
 * stored and reported to the listener. Each store goes through the record's request executor with
 * the FormRecordRepositoryStorable type and the form's presentation. It can also locate the first
 * step holding an invalid field.
 */
package com.calvera.lib.formengine.model.handler.formHandler.formEngine

import android.content.Context

import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryStorable
import com.calvera.lib.formengine.model.handler.FormEndWizardMessage
import com.calvera.lib.formengine.model.handler.FormWizardEndTask
import com.calvera.lib.formengine.model.handler.error.FormEndWizardError
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal

class WizardDoneHandlerImpl: WizardDoneHandler {
    override var submitter: FormWizardEndTask? = null

    /**
     * With no submitter set, the record is still saved, but the listener gets begin and never a
     * done call.
     */
    override fun handle(context: Context, record: FormRecordInternal, isCurrentStepValid: Boolean, listener: Listener?) {
        listener?.begin()

        // Save record in database before submitting it
        saveRecord(record)
        submit(context, record, listener)
    }

    override fun cancel() {
        submitter?.cancel()
    }

    private fun saveRecord(record: FormRecordInternal) {
        record.requestExecutor.execute(FormRecordRepositoryStorable::class, record.formInternal.presentation) {
            it.save(record, record.tableRecord.serverId, null)
        }
    }

    private fun submit(
        context: Context,
        record: FormRecordInternal,
        listener: Listener?
    ) {
        // The final callback gets a pair of an optional server id and an optional validation
        // error.
        submitter?.execute(context, record,
            messageClosure = {
                listener?.progress(it)
            }
        ) { result, message ->
            // First, save the serverId, so it is kept even if a validation error is also returned.
            result.first?.let { id ->
                record.requestExecutor.execute(FormRecordRepositoryStorable::class, record.formInternal.presentation) {
                    it.save(record, id, null)
                }
            }
            // Then save the record with the error type of the validation error.
            result.second?.let { validationError ->
                record.requestExecutor.execute(FormRecordRepositoryStorable::class, record.formInternal.presentation) {
                    it.save(record, record.tableRecord.serverId, validationError.recordErrorType)
                }
            }
            // A validation error goes to doneWithError; otherwise, e.g. for (42, null), id 42 is
            // stored and doneWithSuccess is called.
            if (result.second != null && listener != null) {
                listener.doneWithError(result.second!!, message)
            } else {
                listener?.doneWithSuccess(message)
            }
        }
    }

    override fun lookForInvalidStep(record: FormRecordInternal): Int? {
        // Invalid values without field XML info are dropped, so if none has it the result is null.
        val fieldXmlHash = record.valuesInternal.invalid().mapNotNull { it.fieldXmlInfo }
        if (fieldXmlHash.isEmpty()) {
            return null
        }
        var stepNumber = 1
        // Example: three steps, the only invalid field in step 2: step 1 raises the count to 2,
        // step 2 breaks, returning 2; a field in no step yields 4.
        for (step in record.formInternal.steps) {
            if (step.allFields.any { fieldXmlHash.contains(it.xmlInfo) }) {
                break
            }
            stepNumber++
        }
        return stepNumber
    }

    interface Listener {
        fun begin()
        fun progress(message: FormEndWizardMessage)
        fun doneWithSuccess(message: FormEndWizardMessage)
        fun doneWithError(error: FormEndWizardError, message: FormEndWizardMessage)
    }
}
