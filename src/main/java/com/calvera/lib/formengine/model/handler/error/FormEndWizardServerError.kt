/*
 * Server-side wizard failure carrying its message, always typed UNKNOWN.
 */
package com.calvera.lib.formengine.model.handler.error

class FormEndWizardServerError(override val message: String?) : FormEndWizardError {

    // Error type
    override val recordErrorType = FormRecordErrorType.UNKNOWN
}
