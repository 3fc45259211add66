/*
 * Sets up an autocomplete link field controller: it computes starting validity, padding and a
 * pending-values help message from the record, then builds a single element controller. That
 * element's onValueUpdate callback recomputes these flags on each selection change and writes them
 * back to the shared record. A list holding a local record counts as pending.
 */
package com.calvera.lib.formengine.controller.formFieldController.formLink.autoComplete

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.model.factory.fields.FormLinkAutoCompleteField
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.model.recordItem.choiceList.containsLocalRecord

class FormAutoCompleteLinkFieldController(
    field: FormLinkAutoCompleteField,
    record: FormFieldRecord,
    formRecord: FormRecord
) : FormFieldController(field, record, formRecord) {

    init {
        // Initial state
        val initialValue = (record.value as? List<ChoiceRecordItem>)
            ?.takeIf { it.all { it is ChoiceRecordItem } }
        // A null or non-list starting value is never pending.
        val hasPendingValues = initialValue != null && initialValue.containsLocalRecord()
        if (hasPendingValues) {
            helpMessageId = R.string.validatePendingValues
        }
        // Requires the form record's internal instance to be a FormRecordInternal; the input mode
        // read here is captured by the callback below.
        val inputMode = (formRecord.internal?.instance as FormRecordInternal).inputMode
        this.isValid = verify(record.value, record.accessLevel, inputMode)
        this.hasExtraPadding = field.required(inputMode)
        var pendingState = hasPendingValues

        // Add a single element for the autocomplete field
        elements = mutableListOf<FormFieldElementController>(FormAutoCompleteLinkFieldElementController(
            FormAutoCompleteFieldElementControllerData(
                field,
                record,
                this,
                formContextClosure = { (formRecord.internal?.instance as FormRecordInternal).valuesInternal.forAutocomplete() },
                record.accessLevel == FormFieldAccessLevel.READONLY
            )
        ).apply {
            // A null items list leaves the field invalid and not pending, since both checks
            // compare against true. The flag passed third to updateValue is set when values are
            // pending or invalid, so a valid list holding a local record is saved as valid yet
            // still flagged.
            onValueUpdate = { items ->
                this@FormAutoCompleteLinkFieldController.isValid = items?.let { this@FormAutoCompleteLinkFieldController.verify(it, record.accessLevel, inputMode) } == true
                pendingState = items?.let { it.containsLocalRecord() } == true
                this@FormAutoCompleteLinkFieldController.helpMessageId = if (pendingState) R.string.validatePendingValues else null
                val currentValue = (this@FormAutoCompleteLinkFieldController.record.value as? List<ChoiceRecordItem>)
                    ?.takeIf { it.all { it is ChoiceRecordItem } }
                    ?: listOf()
                if (items != currentValue) {
                    // Skipped when items equal the stored list, so resending the same selection
                    // does not rewrite the record; null still differs from the empty fallback and
                    // is written.
                    this@FormAutoCompleteLinkFieldController.record.updateValue(
                        items,
                        this@FormAutoCompleteLinkFieldController.isValid,
                        pendingState || !this@FormAutoCompleteLinkFieldController.isValid,
                        this@FormAutoCompleteLinkFieldController.helpMessageId
                    )
                }
            }
        })
    }
}
