/*
 * Converts a link record model by copying its server id into the id and its name, with no other
 * processing.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkRecordItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormLinkRecordJsonModel

internal class FormLinkRecordItemConvertorImpl : FormLinkRecordItemConvertor {
    override fun convert(formFormFieldData: FormLinkRecordJsonModel) = FormBuilderLinkRecordItem(
            id = formFormFieldData.serverId,
            name = formFormFieldData.name
        )
}
