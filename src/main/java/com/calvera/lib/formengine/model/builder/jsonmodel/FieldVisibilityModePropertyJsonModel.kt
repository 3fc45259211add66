/*
 * Gson-mapped read and write flags for one mode; null means the JSON gave no value.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FieldVisibilityModePropertyJsonModel(
    @SerializedName("read") val read: Boolean? = null,
    @SerializedName("write") val write: Boolean? = null
)
