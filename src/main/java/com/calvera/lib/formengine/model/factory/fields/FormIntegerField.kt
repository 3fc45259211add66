/*
 * Reads optional integer bounds from the field's JSON properties, treating the extreme Int values
 * as no bound, and attaches a FormIntegerFieldValueHandler to this field.
 */
package com.calvera.lib.formengine.model.factory.fields

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldImpl
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.field.FormIntegerFieldValueHandler
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

class FormIntegerField(
    fieldProperties: FormFieldProperties,
    extraProperties: FormBuilderFieldPropertiesItem =
        fieldProperties.properties
            ?.stringJsonToObject(FormBuilderFieldPropertiesItem::class.java)
            ?: FormBuilderFieldPropertiesItem()
): FormFieldImpl(fieldProperties) {
    // Int.MIN_VALUE / Int.MAX_VALUE mean no bound
    val minNumber: Int? = extraProperties.minIntValue?.toInt()?.takeUnless { it == Int.MIN_VALUE }
    /**
     * Each side drops only its own sentinel. A maximum of Int.MIN_VALUE or a minimum of
     * Int.MAX_VALUE is kept as a real bound.
     */
    val maxNumber: Int? = extraProperties.maxIntValue?.toInt()?.takeUnless { it == Int.MAX_VALUE }
    override var valueHandler: FormFieldValueHandler = FormIntegerFieldValueHandler(this)
}
