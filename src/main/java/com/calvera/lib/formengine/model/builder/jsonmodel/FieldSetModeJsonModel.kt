/*
 * Gson-mapped integer lists for a field set, one list per form mode: edit, readOnly, and the
 * deprecated zoom, which is still read from JSON.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FieldSetModeJsonModel(
    @Deprecated("Remains for backward compatibility, and could be used again in the future")
    @SerializedName("zoom") val zoom: List<Int>,
    @SerializedName("edit") val edit: List<Int>,
    @SerializedName("readOnly") val readOnly: List<Int>
)
