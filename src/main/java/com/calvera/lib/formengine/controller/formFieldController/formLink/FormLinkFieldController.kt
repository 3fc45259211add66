/*
 * Wires a link field into the form: it reads the record's current value as a list of choice items,
 * computes the field's validity and padding, and builds one element controller. That element is
 * the offline-link kind when the field has a link filter id, and the hard-link kind otherwise.
 * Both kinds get a handler that re-checks validity and writes a new selection back to the record.
 * The write happens only when the selection differs from the stored value.
 */
package com.calvera.lib.formengine.controller.formFieldController.formLink

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.controller.formFieldController.formLink.hardLink.HardLinkFieldElementController
import com.calvera.lib.formengine.controller.formFieldController.formLink.offlineLink.OfflineLinkFieldElementController
import com.calvera.lib.formengine.model.factory.fields.FormLinkField
import com.calvera.lib.formengine.model.form.linkfield.OfflineLinkFieldElementControllerData
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem

class FormLinkFieldController(
        field: FormLinkField,
        record: FormFieldRecord,
        formRecord: FormRecord
) : FormFieldController(field, record, formRecord) {

    init {
        // The record value is only used when every element is a ChoiceRecordItem
        val items = (record.value as? List<*>)
                ?.takeIf { values -> values.all { it is ChoiceRecordItem } } as List<ChoiceRecordItem>?

        val inputMode = (formRecord.internal.instance as FormRecordInternal).inputMode

        // When the record value is not a list made only of ChoiceRecordItem, items is null here,
        // whereas the handler below passes an empty list for a null selection.
        isValid = verify(items, record.accessLevel, record.recordFieldHash)
        // Padding follows whether the field is required in the form's current input mode.
        hasExtraPadding = field.required(inputMode)

        // Runs on each selection from the element controller. The comparison uses list equality,
        // so picking the same items again, in the same order, skips updateValue.
        val updateFieldHandler : (List<ChoiceRecordItem>?) -> Unit = { selectedItems ->
            isValid = verify(selectedItems ?: emptyList<ChoiceRecordItem>(), record.accessLevel, record.recordFieldHash)
            val currentItems = (record.value as? List<*>)
                    ?.takeIf { values -> values.all { it is ChoiceRecordItem } } as List<ChoiceRecordItem>?
                    ?: emptyList()

            if(selectedItems != currentItems) {
                record.updateValue(selectedItems, isValid)
            }
        }

        // The list holds exactly one element controller, and this controller is passed so the
        // element can reach the form record.
        elements = mutableListOf<FormFieldElementController>(
                if(field.linkFilterId != null) {
                    OfflineLinkFieldElementController(
                            OfflineLinkFieldElementControllerData(
                                field, record, this, updateFieldHandler
                            )
                    )
                }
                else {
                    HardLinkFieldElementController(field, record, this, updateFieldHandler)
                }
        )
    }
}
