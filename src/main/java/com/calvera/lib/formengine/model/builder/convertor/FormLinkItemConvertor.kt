/*
 * Declares the contract for turning one parsed form link model into a builder link item.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormLinkJsonModel

internal interface FormLinkItemConvertor {
    fun convert(item: FormLinkJsonModel): FormBuilderLinkItem
}
