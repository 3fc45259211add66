/*
 * Declares the contract for turning one parsed link record model into a builder link record item.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkRecordItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormLinkRecordJsonModel

internal interface FormLinkRecordItemConvertor {
    fun convert(
        formFormFieldData: FormLinkRecordJsonModel
    ): FormBuilderLinkRecordItem
}
