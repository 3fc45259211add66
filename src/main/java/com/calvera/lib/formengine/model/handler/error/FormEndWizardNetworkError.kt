package com.calvera.lib.formengine.model.handler.error

class FormEndWizardNetworkError : FormEndWizardError {

    // Human-readable information about the error with potential technical details
    override var message: String? = null
        /**
         * The setter is private and this class never assigns it, so message stays null.
         */
        private set

    // Error type
    override val recordErrorType = FormRecordErrorType.NETWORK_UNREACHABLE
}
