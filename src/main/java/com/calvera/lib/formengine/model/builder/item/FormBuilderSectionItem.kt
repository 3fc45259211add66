/*
 * Holds a form section and its fields, and flattens them into a tracking map.
 */
package com.calvera.lib.formengine.model.builder.item

/**
 * Defines a form section item.
 */
data class FormBuilderSectionItem(
    val xmlInfo: String,
    val serverId: String? = null,
    val name: String,
    val fields: MutableList<FormBuilderFieldItem> = mutableListOf()
) {
    /**
     * Omits serverId and name; each field supplies its own map.
     */
    fun toTracking(): Map<String, Any> {
        return mapOf(
            "xmlInfo" to xmlInfo,
            "fields" to fields.map { it.toTracking() }
        )
    }
}
