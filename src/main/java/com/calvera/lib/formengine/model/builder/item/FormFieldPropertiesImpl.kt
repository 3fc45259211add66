/*
 * Holds the description of one form field as fixed values, set directly or copied from a
 * FormFieldObject by the secondary constructor. That copy flattens nested objects: the form's
 * table metadata supplies only its xml path, the link filter only its id, and each field set is
 * wrapped in FormFieldSetImpl.
 */
package com.calvera.lib.formengine.model.builder.item

import com.calvera.lib.formengine.model.factory.field.FormFieldSet
import com.calvera.lib.formengine.model.factory.field.FormFieldSetImpl
import com.calvera.lib.formengine.model.form.FormFieldObject
import com.calvera.lib.formengine.model.form.FormFieldVisibility

/**
 * Every property except id has a default, so an instance can be built from an id alone;
 * requiredForAddition and isLocal then default to false and fieldSets to an empty list.
 */
internal class FormFieldPropertiesImpl(
    override val id: String,
    override val xmlInfo: String? = null,
    override val requiredForAddition: Boolean = false,
    override val requiredForEdition: Boolean? = null,
    override val name: String? = null,
    override val longName: String? = null,
    override val help: String? = null,
    override val type: Int? = null,
    override val properties: String? = null,
    override val localProperties: String? = null,
    override val expression: String? = null,
    override val formXmlPath: String? = null,
    override val linkFilterId: String? = null,
    override val hash: String? = null,
    override val isLocal: Boolean = false,
    override val visibility: FormFieldVisibility? = null,
    override val fieldSets: List<FormFieldSet> = emptyList()
) : FormFieldProperties {
    /**
     * A null fieldObject.id throws NullPointerException here; a missing form, table metadata or
     * link filter gives null, and missing field sets give an empty list.
     */
    constructor(fieldObject: FormFieldObject) : this(
        id = fieldObject.id!!,
        xmlInfo = fieldObject.xmlInfo,
        requiredForAddition = fieldObject.requiredForAddition,
        requiredForEdition = fieldObject.requiredForEdition,
        name = fieldObject.name,
        longName = fieldObject.longName,
        help = fieldObject.help,
        type = fieldObject.type,
        properties = fieldObject.properties,
        localProperties = fieldObject.localProperties,
        expression = fieldObject.expression,
        formXmlPath = fieldObject.form?.tableMetadata?.xmlPath,
        linkFilterId = fieldObject.linkFilter?.id,
        hash = fieldObject.fieldHash,
        isLocal = fieldObject.isLocal,
        visibility = fieldObject.getVisibility(),
        fieldSets = fieldObject.fieldSets?.map { FormFieldSetImpl(it) } ?: emptyList()
    )
}
