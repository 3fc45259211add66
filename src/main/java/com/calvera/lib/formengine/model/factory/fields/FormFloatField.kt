/*
 * Reads optional float bounds from the field's JSON properties and exposes them both as Double
 * values and as strings, with a FormFloatFieldValueHandler bound to this field.
 */
package com.calvera.lib.formengine.model.factory.fields

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldImpl
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFloatFieldValueHandler
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

class FormFloatField(
    fieldProperties: FormFieldProperties,
    extraProperties: FormBuilderFieldPropertiesItem =
        fieldProperties.properties
            ?.stringJsonToObject(FormBuilderFieldPropertiesItem::class.java)
            ?: FormBuilderFieldPropertiesItem()
): FormFieldImpl(fieldProperties) {
    // An infinite bound means no bound
    val minNumber: Double? = extraProperties.minFloatValue?.toDouble()?.takeUnless { it.isInfinite() }
    /**
     * takeUnless drops positive and negative infinity alike, so an infinite value of either sign
     * removes this bound.
     */
    val maxNumber: Double? = extraProperties.maxFloatValue?.toDouble()?.takeUnless { it.isInfinite() }
    override var valueHandler: FormFieldValueHandler = FormFloatFieldValueHandler(this)

    /**
     * The strings come from Double.toString, so a bound of 5 reads "5.0", and a missing bound
     * stays null.
     */
    val minNumberString: String?
        get() = minNumber?.toString()
    val maxNumberString: String?
        get() = maxNumber?.toString()
}
