/*
 * Bundles what one autocomplete link element needs (field, record, owning controller, context
 * builder, read-only flag) and derives its starting selection from the record.
 */
package com.calvera.lib.formengine.controller.formFieldController.formLink.autoComplete

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.model.factory.fields.FormLinkAutoCompleteField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem

data class FormAutoCompleteFieldElementControllerData(
    val field: FormLinkAutoCompleteField,
    val record: FormFieldRecord,
    val fieldController: FormFieldController,
    val formContextClosure: (Boolean) -> Map<String, Any?>,
    val isReadOnly: Boolean = false
) {
    var selectedItems: List<ChoiceRecordItem>
    init {
        // The cast only checks that the value is a List, so the all check tests each element at
        // runtime; a null, non-list or mixed value becomes an empty list.
        selectedItems = (record.value as? List<ChoiceRecordItem>)
            ?.takeIf { it.all { it is ChoiceRecordItem } }
            ?: listOf()
    }
}
