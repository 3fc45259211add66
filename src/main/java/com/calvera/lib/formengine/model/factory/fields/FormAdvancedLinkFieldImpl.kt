/*
 * Builds an advanced link field from its form field properties. The properties JSON string is
 * parsed once at construction to set up the provider and the multi-link flag, and the local
 * properties JSON sets the inline flag. Choices are fetched from the provider again on each read,
 * and values go through a value handler bound to this field.
 */
package com.calvera.lib.formengine.model.factory.fields

import com.calvera.lib.formengine.controller.provider.itemPicker.FormAdvancedLinkProvider
import com.calvera.lib.formengine.controller.provider.itemPicker.ItemPickerValuesProvider
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldLocalPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldImpl
import com.calvera.lib.formengine.model.handler.formHandler.field.FormAdvancedLinkFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

internal class FormAdvancedLinkFieldImpl(
    fieldProperties: FormFieldProperties,
    private val extraProperties: FormBuilderFieldPropertiesItem = fieldProperties.properties?.let {
        it.stringJsonToObject(FormBuilderFieldPropertiesItem::class.java)
    } ?: FormBuilderFieldPropertiesItem(),
    override val provider: ItemPickerValuesProvider = FormAdvancedLinkProvider(linkDataId = extraProperties.dataId)
) : FormFieldImpl(fieldProperties = fieldProperties), FormAdvancedLinkField {

    override val isMultiLink: Boolean = extraProperties.multilink ?: false

    override val isInline: Boolean = fieldProperties.localProperties?.let {
        it.stringJsonToObject(FormBuilderFieldLocalPropertiesItem::class.java)
    }?.isInline ?: false

    override var valueHandler: FormFieldValueHandler = FormAdvancedLinkFieldValueHandler(this)

    override val choiceRecordItems: List<ChoiceRecordItem>
        get() = provider.load().mapNotNull {
            val index = it.searchId?.toInt()
            val title = it.searchTitle
            if (index != null && title != null) {
                ChoiceRecordItem(index = index, value = title)
            } else null
        }
}
