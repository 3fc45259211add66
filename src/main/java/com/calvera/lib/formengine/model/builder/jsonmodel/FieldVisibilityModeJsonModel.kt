/*
 * Gson-mapped visibility rules per form mode, each a nullable read/write pair; any mode key absent
 * from the JSON leaves that property null.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * The view property is filled from the JSON key list, not from a key named view.
 */
data class FieldVisibilityModeJsonModel(
    @SerializedName("list") val view: FieldVisibilityModePropertyJsonModel? = null,
    @Deprecated("not used, remains for backward compatibility, and could be used again in the future")
    @SerializedName("zoom") val zoom: FieldVisibilityModePropertyJsonModel? = null,
    @SerializedName("add") val add: FieldVisibilityModePropertyJsonModel? = null,
    @SerializedName("edit") val edit: FieldVisibilityModePropertyJsonModel? = null
)
