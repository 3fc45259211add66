package com.calvera.lib.formengine.model.handler.error

/**
 * Each implementation fixes its own recordErrorType regardless of the message.
 */
interface FormEndWizardError {

    // Human-readable information about the error with potential technical details
    val message: String?

    // Error type
    val recordErrorType: FormRecordErrorType
}
