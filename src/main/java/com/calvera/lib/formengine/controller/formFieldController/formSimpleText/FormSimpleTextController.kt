/*
 * Builds the controller for a simple text field. It first computes validity from the stored value,
 * access level and the form's input mode. It then creates one element controller whose callback
 * re-validates each new string and writes it back into the field record.
 */
package com.calvera.lib.formengine.controller.formFieldController.formSimpleText

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.model.factory.fields.FormSimpleTextField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal

class FormSimpleTextController(
    field: FormSimpleTextField,
    record: FormFieldRecord,
    formRecord: FormRecord
) : FormFieldController(field, record, formRecord) {

    init {
        isValid = verify(
            this.record.value,
            record.accessLevel,
            (formRecord.internal.instance as FormRecordInternal).inputMode
        )

        // The element receives this controller as its field controller, which gives it access to
        // formRecord and isValid.
        elements = mutableListOf<FormFieldElementController>(
            FormSimpleTextElementController(
                field,
                this.record,
                this
            ) {
                // The per-edit check calls verify without the input mode argument, unlike the
                // initial check above.
                isValid = verify(it, record.accessLevel)
                // isValid is assigned before updateValue, so the record is stored together with
                // the result of this same edit's validation.
                this.record.updateValue(it, isValid)
            }
        )
    }
}
