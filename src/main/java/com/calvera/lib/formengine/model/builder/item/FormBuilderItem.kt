package com.calvera.lib.formengine.model.builder.item

data class FormBuilderItem(
    val xmlPath: String?,
    val hash: String,
    val serverId: String?,
    val name: String,
    val steps: MutableList<FormBuilderStepItem>,
    var links: MutableMap<String, FormBuilderLinkItem>? = null,
    var permissions: FormBuilderPermissionsItem? = null
) {

    /**
     * Each step supplies its own tracking map, so "steps" holds one map per step in the same order
     * as steps.
     */
    fun toTracking(): Map<String, Any>
        = mutableMapOf<String, Any>().also {
            // "name" is also added when "xmlPath" was put, since put returns the previous (null) value
            this.xmlPath?.let { xmlPath -> it.put("xmlPath", xmlPath) } ?: it.put("name", this.name)
            it["steps"] = this.steps.map { step -> step.toTracking() }
        }

}
