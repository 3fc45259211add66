/*
 * Declares how a fields provider is built from a form record, its field records and the wizard
 * view model.
 */
package com.calvera.lib.formengine.controller.provider

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormWizardViewModel

interface FormFieldProviderFactory {
    fun provider(
        record: FormRecord,
        fieldRecords: List<FormFieldRecord>,
        wizardModel: FormWizardViewModel
    ): FormFieldsProvider
}
