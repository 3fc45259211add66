/*
 * Gson-mapped filter entry pairing an integer type code with a string value.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class AddEditFilterJsonModel(
    @SerializedName("type") val type: Int,
    @SerializedName("value") val value: String
)
