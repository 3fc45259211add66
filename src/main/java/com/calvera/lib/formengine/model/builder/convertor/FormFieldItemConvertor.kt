/*
 * Declares the contract for turning one parsed form field model into a builder field item.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormFieldJsonModel

internal interface FormFieldItemConvertor {
    fun convert(
        formFormFieldData: FormFieldJsonModel
    ): FormBuilderFieldItem
}
