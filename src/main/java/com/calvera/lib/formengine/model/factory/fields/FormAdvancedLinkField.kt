/*
 * Declares a form field that links to picker items, with a values provider, a list of choice
 * record items, and flags for multiple links and inline display.
 */
package com.calvera.lib.formengine.model.factory.fields

import com.calvera.lib.formengine.controller.provider.itemPicker.ItemPickerValuesProvider
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem

interface FormAdvancedLinkField : FormFieldInternal {

    val provider: ItemPickerValuesProvider

    val choiceRecordItems: List<ChoiceRecordItem>

    val isMultiLink: Boolean

    val isInline: Boolean

}
