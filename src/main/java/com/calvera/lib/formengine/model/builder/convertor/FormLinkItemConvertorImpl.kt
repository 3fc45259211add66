/*
 * Builds a builder link item that keeps the original link model and adds its records, each
 * converted by the injected record convertor.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormLinkJsonModel

internal class FormLinkItemConvertorImpl(
    private var formLinkRecordConvertor: FormLinkRecordItemConvertor
) : FormLinkItemConvertor {

    /**
     * Creates the convertor with the default record convertor.
     */
    constructor() : this(
        FormLinkRecordItemConvertorImpl()
    )

    override fun convert(item: FormLinkJsonModel) = FormBuilderLinkItem(
        item = item,
        records = item.linkRecords?.map {
            // Records keep source order; a null record list yields an empty list.
            formLinkRecordConvertor.convert(it)
        } ?: listOf()
    )
}
