/*
 * Represents a multi-line text area form field, reading its placeholder and maximum size from the
 * JSON extra-properties string. When that string is absent or its conversion yields null, an empty
 * properties item is used instead. Values are handled by a FormTextAreaFieldValueHandler given
 * this field.
 */
package com.calvera.lib.formengine.model.factory.fields

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldImpl
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.field.FormTextAreaFieldValueHandler
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

/**
 * Concrete class of the text area form field
 *
 * @param fieldProperties the properties of the field {@link FormFieldProperties}
 */
class FormTextAreaField(
    fieldProperties: FormFieldProperties,
    extraProperties: FormBuilderFieldPropertiesItem =
        fieldProperties.properties?.stringJsonToObject(FormBuilderFieldPropertiesItem::class.java)
            ?: FormBuilderFieldPropertiesItem()
) : FormFieldImpl(
    fieldProperties = fieldProperties
) {
    val placeholder = extraProperties.placeholder
    /**
     * Copied as-is from sizeMax, with no default or range check applied here.
     */
    val maxTextSize = extraProperties.sizeMax

    override var valueHandler: FormFieldValueHandler = FormTextAreaFieldValueHandler(this)
}
