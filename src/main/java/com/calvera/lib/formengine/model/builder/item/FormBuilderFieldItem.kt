/*
 * Holds one form field from the form definition, storing its type as a raw integer and exposing it
 * as an enum. The `type` property has no backing field: reading it maps `rawType` through
 * `FormFieldType.from` each time, and setting it writes back the enum's value, so the two never
 * drift apart.
 */
package com.calvera.lib.formengine.model.builder.item

import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.model.form.FormFieldVisibility

data class FormBuilderFieldItem(
    val serverId: String? = null,
    val xmlInfo: String,
    var rawType: Int,
    val name: String,
    val longName: String? = null,
    val help: String? = null,
    val requiredForAddition: Boolean = false,
    val requiredForEdition: Boolean? = null,
    var properties: FormBuilderFieldPropertiesItem = FormBuilderFieldPropertiesItem(),
    var localProperties: FormBuilderFieldLocalPropertiesItem? = null,
    var expression: Map<String, Any>? = null,
    val isLocal: Boolean = false,
    val visibility: FormFieldVisibility = FormFieldVisibility.accessAll(),
    val fieldSets: List<FormBuilderFieldSetItem>? = null,
    var tableRecordData: FormBuilderLinkTableItem? = null,
) {
    var type: FormFieldType
        get() = FormFieldType.from(rawType)
        set(value) {
            rawType = value.value
        }

    /**
     * The tracking payload carries only the field's `xmlInfo` and the enum name of its type.
     */
    fun toTracking(): Map<String, Any> = mapOf(
        "xmlInfo" to xmlInfo,
        "type" to type.name,
    )
}
