/*
 * Represents a single-line text form field whose placeholder and maximum text size come from the
 * JSON extra-properties string. When that string is absent or its conversion yields null, an empty
 * properties item is used instead. Value handling goes to a FormSimpleTextFieldValueHandler that
 * receives this field.
 */
package com.calvera.lib.formengine.model.factory.fields

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldImpl
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.field.FormSimpleTextFieldValueHandler
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

/**
 * Concrete class of the simple text form field
 *
 * @param fieldProperties the properties of the field {@link FormFieldProperties}
 */
class FormSimpleTextField(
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

    override var valueHandler: FormFieldValueHandler = FormSimpleTextFieldValueHandler(this)
}
