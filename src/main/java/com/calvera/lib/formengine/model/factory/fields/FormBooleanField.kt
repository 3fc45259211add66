/*
 * Defines a boolean form field. It is a FormFieldImpl whose value handling goes to a
 * FormBooleanFieldValueHandler built with this field, and it passes optional local properties
 * straight to the base class.
 */
package com.calvera.lib.formengine.model.factory.fields

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldLocalPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldImpl
import com.calvera.lib.formengine.model.handler.formHandler.field.FormBooleanFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler

class FormBooleanField(
    fieldProperties: FormFieldProperties,
    localProperties: FormBuilderFieldLocalPropertiesItem? = null
) : FormFieldImpl(
    fieldProperties = fieldProperties,
    localProperties = localProperties
) {
    override var valueHandler: FormFieldValueHandler =  FormBooleanFieldValueHandler(this)
}
