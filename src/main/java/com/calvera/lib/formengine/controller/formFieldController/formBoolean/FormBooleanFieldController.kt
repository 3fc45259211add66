/*
 * Builds the controller for one boolean form field. It first sets validity from the stored record
 * value, the field's access level and the form's input mode. It then creates a single element
 * controller whose update callback re-verifies each new value and writes it back into the record.
 */
package com.calvera.lib.formengine.controller.formFieldController.formBoolean

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.model.factory.fields.FormBooleanField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal

/**
 * Controller for a form boolean field
 */
class FormBooleanFieldController(
    field: FormBooleanField,
    record: FormFieldRecord,
    formRecord: FormRecord
) : FormFieldController(
    field,
    record,
    formRecord
) {
    init {
        // The cast throws ClassCastException unless the form record's internal instance is a
        // FormRecordInternal.
        this.isValid = verify(
            record.value,
            record.accessLevel,
            (formRecord.internal.instance as FormRecordInternal).inputMode
        )

        this.elements = mutableListOf<FormFieldElementController>(
            FormBooleanFieldElementController(
                field,
                this.record,
                this
            ) {
                // Later changes are checked against the value and access level only; the input
                // mode passed at setup is not included here.
                this.isValid = verify(it, record.accessLevel)
                // Validity is computed first so the record stores the flag that matches this exact
                // value.
                this.record.updateValue(it, isValid)
            }
        )
    }
}
