/*
 * Converts a whole parsed form model into a builder item, copying path, server hash, id and name
 * and handing steps, links and permissions to injected convertors. The no-argument constructor
 * wires the defaults, whose chain reaches sections, fields and link records.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel

internal class FormBuilderItemConvertorImpl(
    private var formLinkItemConvertor: FormLinkItemConvertor,
    private var formStepItemConvertor: FormStepItemConvertor,
    private var formPermissionsConvertor: FormPermissionsItemConvertor
) : FormBuilderItemConvertor {

    /**
     * Creates the convertor with the default convertor implementations.
     */
    constructor() : this(
        FormLinkItemConvertorImpl(),
        FormStepItemConvertorImpl(),
        FormPermissionsItemConvertorImpl()
    )

    /**
     * @param fromFormData the internal model to build a builder from
     */
    override fun convert(fromFormData: FormJsonModel) = FormBuilderItem(
        xmlPath = fromFormData.xmlPath,
        hash = fromFormData.serverHash,
        serverId = fromFormData.serverId,
        name = fromFormData.name,
        steps = fromFormData.steps.map {
            // Steps keep their source order in a mutable list.
            formStepItemConvertor.convert(it)
        }.toMutableList(),
        links = fromFormData.links?.entries?.associate {
            // Null links give an empty mutable map; keys are kept and only the values are
            // converted.
            it.key to formLinkItemConvertor.convert(it.value)
        }?.toMutableMap() ?: mutableMapOf(),
        permissions = formPermissionsConvertor.convert(fromFormData.permissions)
    )
}
