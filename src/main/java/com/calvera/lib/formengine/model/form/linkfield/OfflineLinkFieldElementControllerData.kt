/*
 * Groups a link field, its form record, its field controller and an optional callback that
 * receives updated choice items into one read-only value.
 */
package com.calvera.lib.formengine.model.form.linkfield

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.model.factory.fields.FormLinkField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem

/**
 * Equality, hashing and copy() cover all four properties, including the callback.
 */
data class OfflineLinkFieldElementControllerData(
    val field: FormLinkField,
    val record: FormFieldRecord,
    val fieldController: FormFieldController,
    val onValueUpdate: ((List<ChoiceRecordItem>) -> Unit)?
)
