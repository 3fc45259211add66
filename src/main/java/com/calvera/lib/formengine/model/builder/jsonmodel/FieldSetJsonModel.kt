/*
 * Gson-mapped field set settings: an xmlInfo string, a clearIfUnset flag, and a nested mode object
 * holding integer lists.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FieldSetJsonModel(
    @SerializedName("xmlInfo") val xmlInfo: String,
    @SerializedName("clearIfUnset") val clearIfUnset: Boolean,
    @SerializedName("mode") val mode: FieldSetModeJsonModel
)
