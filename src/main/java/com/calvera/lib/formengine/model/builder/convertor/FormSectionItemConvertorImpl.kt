package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderSectionItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormSectionJsonModel

/**
 * Every field of the section goes through the injected field convertor.
 */
internal class FormSectionItemConvertorImpl(
    private val fieldConvertor: FormFieldItemConvertor
) : FormSectionItemConvertor {

    /**
     * Creates the convertor with the default field convertor.
     */
    constructor() : this(
        FormFieldItemConvertorImpl()
    )

    /**
     * @param fromFormSectionData the internal model to build a builder from
     */
    override fun convert(fromFormSectionData: FormSectionJsonModel) = FormBuilderSectionItem(
        xmlInfo = fromFormSectionData.xmlInfo,
        serverId = fromFormSectionData.serverId,
        name = fromFormSectionData.name,
        fields = fromFormSectionData.fields.map {
            // Fields keep their JSON order and are collected into a mutable list.
            fieldConvertor.convert(it)
        }.toMutableList()
    )
}
