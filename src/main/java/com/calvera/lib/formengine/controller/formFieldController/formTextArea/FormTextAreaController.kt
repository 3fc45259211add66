/*
 * Builds the controller for a text-area field. At construction it validates the stored value
 * against the access level and the form's input mode. It then creates one element controller whose
 * callback revalidates each new text and writes it back to the record with its validity.
 */
package com.calvera.lib.formengine.controller.formFieldController.formTextArea

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.model.factory.fields.FormTextAreaField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal

class FormTextAreaController(
  field: FormTextAreaField,
  record: FormFieldRecord,
  formRecord: FormRecord,
) : FormFieldController(field, record, formRecord) {

  init {
    val value = record.value
    val accessLevel = record.accessLevel
    // The as cast throws if the form record's internal instance is not a FormRecordInternal.
    val inputMode = (formRecord.internal.instance as FormRecordInternal).inputMode

    isValid = verify(
      value,
      accessLevel,
      inputMode
    )

    elements = mutableListOf(
      FormTextAreaElementController(
        field,
        record,
        this,
        { t ->
          isValid = verify(t, record.accessLevel)
          record.updateValue(t, isValid)
        }
      )
    )
  }

}
