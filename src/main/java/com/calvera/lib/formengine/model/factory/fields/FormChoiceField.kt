/*
 * Represents a choice field set up from the properties JSON string. The listed values become
 * choice items numbered from 1, and a flag says whether an empty value may be chosen. A value is
 * required only when the field is required for both addition and edition and empty is not
 * selectable, and only then does the first choice act as the default.
 */
package com.calvera.lib.formengine.model.factory.fields

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldImpl
import com.calvera.lib.formengine.model.handler.formHandler.field.FormChoiceFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

class FormChoiceField(
    fieldProperties: FormFieldProperties,
    extraProperties: FormBuilderFieldPropertiesItem = fieldProperties.properties?.let {
        it.stringJsonToObject(FormBuilderFieldPropertiesItem::class.java)
    } ?: FormBuilderFieldPropertiesItem()
) : FormFieldImpl(fieldProperties = fieldProperties) {

    // Built on the first read of valueHandler and reused for every later read.
    private val choiceValueHandler : FormChoiceFieldValueHandler by lazy {
        FormChoiceFieldValueHandler(formField = this)
    }
    var choices: MutableList<ChoiceRecordItem> = mutableListOf()

    // Defaults to true when the property is absent, which makes isValueRequired return false.
    var emptyValueSelectable: Boolean = extraProperties.choiceListEmptyValueSelectable ?: true

    init {
        // Choice indexes are 1-based
        extraProperties.choiceListValues?.let { choices.addAll(it.mapIndexed() { index, s -> ChoiceRecordItem(index+1, s) }) }
    }

    fun choiceRecordItem(index: Int): ChoiceRecordItem? {
        return choices.firstOrNull { it.index == index }
    }

    // Example: with values ["A", "B"] and a required field that cannot be empty, this returns the
    // item with index 1, "A"; with no choices it returns null.
    fun getDefaultChoiceValue(): ChoiceRecordItem? = if (isValueRequired() && choices.size >0) {
        choiceRecordItem(1)
    } else null

    override val valueHandler: FormFieldValueHandler
        get() = choiceValueHandler

    fun isValueRequired(): Boolean = requiredForAddition && requiredForEdition && !emptyValueSelectable

}
