/*
 * Hands record values and an input mode to an update step that returns a list of records.
 */
package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

internal interface FormRecordValuesUpdater {

    fun update(values: FormRecordValues, inputMode: InputMode): List<FormFieldRecord>

}
