/*
 * Drives an advanced link field whose value is a list of ChoiceRecordItem held in the field
 * record. On construction it computes validity, then builds either one row element per choice when
 * the field is inline, or a single detailed element otherwise. Inline rows report clicks to a
 * toggle callback, while the detailed element hands back a whole new list. Both callbacks verify
 * the new list and write it to the record together with the validity.
 */
package com.calvera.lib.formengine.controller.formFieldController.formAdvancedLink

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.model.factory.fields.FormAdvancedLinkField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem

class FormAdvancedLinkFieldController(
    linkField: FormAdvancedLinkField,
    record: FormFieldRecord,
    formRecord: FormRecord,
    private val elementFactory: AdvancedLinkFieldRecordElementController.Factory =
        AdvancedLinkFieldRecordElementController.FactoryImpl(),
    private val detailedElementFactory: AdvancedLinkFieldDetailedElementController.Factory =
        AdvancedLinkFieldDetailedElementController.FactoryImpl()

) : FormFieldController(linkField, record, formRecord) {

    /**
     * Example for current [A]: clicking A gives [] whatever the link mode; clicking B gives [A, B]
     * for a multi-link and [B] otherwise.
     */
    private val onInlineValueUpdate: (ChoiceRecordItem) -> Unit = { item: ChoiceRecordItem ->
        val currentValues = getRecordValue().toMutableList()

        val newValues = when {
            currentValues.contains(item) -> {
                currentValues.remove(item)
                currentValues
            }
            linkField.isMultiLink -> {
                currentValues.add(item)
                currentValues
            }
            else -> {
                currentValues.clear()
                currentValues.add(item)
                currentValues
            }
        }

        isValid = verify(newValues, record.accessLevel, record.recordFieldHash)
        record.updateValue(newValues, isValid)
    }

    /**
     * A null list is always invalid, but validity is still updated; the record is written only
     * when the list differs from the current value.
     */
    private val onValueUpdate: (List<ChoiceRecordItem>?) -> Unit = { newValue ->
        isValid = newValue != null && verify(newValue, record.accessLevel, linkField.hash)
        if (newValue != getRecordValue()) {
            record.updateValue(newValue, isValid)
        }
    }

    init {
        updateValidity()
        if (linkField.isInline) {
            setupInlineController(linkField)
        } else {
            setupDetailsController(linkField)
        }
    }

    /**
     * Same reading as in the row controller: anything but a list made only of ChoiceRecordItem
     * becomes an empty list.
     */
    private fun getRecordValue() =
        (record.value as? List<*>)?.takeIf { it.all { value -> value is ChoiceRecordItem } }
            ?.map { it as ChoiceRecordItem } ?: emptyList()

    private fun setupDetailsController(linkField: FormAdvancedLinkField) {
        // A single element receives the whole record and replaces its value through onValueUpdate.
        elements = (
            mutableListOf(
                detailedElementFactory.create(
                    linkField,
                    record,
                    this,
                    onValueUpdate
                )
            )
        )
    }

    private fun setupInlineController(linkField: FormAdvancedLinkField) {
        // One row per choice, in the order of choiceRecordItems; all rows share the same toggle
        // callback.
        elements = (
            linkField.choiceRecordItems.map { recordItem ->
                elementFactory.create(
                    linkField,
                    record,
                    recordItem,
                    this,
                    onInlineValueUpdate
                )
            }.toMutableList())
    }

    private fun updateValidity() {
        // An empty value counts as valid without calling verify.
        isValid = getRecordValue().isEmpty()
                || verify(getRecordValue(), record.accessLevel, record.recordFieldHash)
    }
}
