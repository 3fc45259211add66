/*
 * Builds a controller for a form field, given its field record and the form record, or returns
 * null when it cannot.
 */
package com.calvera.lib.formengine.controller.formFieldController

import com.calvera.lib.formengine.model.handler.formHandler.FormField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord

interface FormFieldControllerFactory {
    fun create(field: FormField, record: FormFieldRecord, formRecord: FormRecord): FormFieldController?
}
