/*
 * Converts a parsed form JSON model into table metadata: its keys, a JSON-encoded record-name
 * template, up to two sort fields with their orders, and the list of fields the table query needs.
 * Query fields are gathered into one list in a fixed order: primary keys, secondary keys,
 * record-name parts, then sort fields. `distinct()` then keeps only the first occurrence of each
 * field.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderTableMetadataItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNamePart
import com.calvera.lib.formengine.utils.json.JsonUtils

internal class FormTableMetadataBuilderItemConvertorImpl : FormTableMetadataBuilderItemConvertor {

    override fun convert(fromFormData: FormJsonModel): FormBuilderTableMetadataItem {
        val queryFields: MutableList<String> = mutableListOf()

        fromFormData.keys?.primary?.let(queryFields::addAll)
        fromFormData.keys?.secondary?.let(queryFields::addAll)

        // Record-name entries missing either `xmlInfo` or `separator` are dropped, so they appear
        // neither in the template nor among the query fields.
        val recordNameParts = fromFormData.recordName?.mapNotNull { model ->
            if (model.xmlInfo != null && model.separator != null) {
                FormRecordNamePart(model.xmlInfo, model.separator)
            } else {
                null
            }
        }
        recordNameParts?.map {
            it.xmlInfo
        }?.let(queryFields::addAll)

        val sort = fromFormData.sort
        // Only the first two sort entries are used, and `getOrNull` yields null for shorter lists;
        // for example, a one-entry sort leaves `sort2` and `sort2Order` null.
        val sortA = sort?.getOrNull(0)
        val sortB = sort?.getOrNull(1)
        sortA?.xmlInfo?.let(queryFields::add)
        sortB?.xmlInfo?.let(queryFields::add)

        return FormBuilderTableMetadataItem(
            primaryKeys = fromFormData.keys?.primary,
            secondaryKeys = fromFormData.keys?.secondary,
            recordNameTemplate = recordNameParts?.let { JsonUtils.objectToStringJson(it) },
            sort1 = sortA?.xmlInfo,
            sort2 = sortB?.xmlInfo,
            sort1Order = sortA?.order,
            sort2Order = sortB?.order,
            fieldsBlob = queryFields.distinct(),
            xmlPath = fromFormData.xmlPath,
            tableName = fromFormData.name
        )
    }
}
