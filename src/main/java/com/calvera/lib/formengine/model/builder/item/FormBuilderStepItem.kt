/*
 * Holds a form step with its sections, and flattens it into a nested tracking map.
 */
package com.calvera.lib.formengine.model.builder.item

/**
 * Defines a form step item.
 */
data class FormBuilderStepItem(
    val name: String,
    val sections: MutableList<FormBuilderSectionItem> = mutableListOf(),
    val details: String? = null,
    var autoMoveToNextStep: Boolean = false
) {
    /**
     * Omits details and autoMoveToNextStep; each section nests its own field maps.
     */
    fun toTracking(): Map<String, Any> {
        return mapOf(
            "name" to name,
            "sections" to sections.map { it.toTracking() }
        )
    }
}
