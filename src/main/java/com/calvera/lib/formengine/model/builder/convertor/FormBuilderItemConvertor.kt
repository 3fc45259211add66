/*
 * Declares the contract for turning a parsed form JSON model into a form builder item.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel

interface FormBuilderItemConvertor {
    fun convert(fromFormData: FormJsonModel): FormBuilderItem
}
