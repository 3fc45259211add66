/*
 * Builds the controller for a choice-list field. It sets the first validity and padding from the
 * form's input mode, then wires one element controller. Picker selections from that element are
 * re-verified and written back to the record only when they differ from the stored value.
 */
package com.calvera.lib.formengine.controller.formFieldController.formChoiceList

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.model.factory.fields.FormChoiceField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem

internal class FormChoiceListFieldController(
    field: FormChoiceField,
    record: FormFieldRecord,
    formRecord: FormRecord
) : FormFieldController(field, record, formRecord) {

    init {
        isValid = verify(
            record.value,
            record.accessLevel,
            (formRecord.internal.instance as FormRecordInternal).inputMode
        )

        // Extra padding is given when the field is required in the current input mode.
        hasExtraPadding = field.required((formRecord.internal?.instance as FormRecordInternal).inputMode)

        // Picking re-verifies with the two-argument verify, without the input mode. Choosing the
        // item already stored updates isValid but does not write to the record.
        val onValueSelected: (ChoiceRecordItem?) -> Unit = {
            isValid = verify(it, record.accessLevel)
            if (it != record.value) {
                this.record.updateValue(it, isValid)
            }
        }
        elements = mutableListOf(
            ChoiceListFieldElementController(
                field, record, this, onValueSelected
            )
        )
    }
}
