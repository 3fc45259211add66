/*
 * Gson-mapped warning with a numeric code and message text; both default to null.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FormWarningJsonModel(
        @SerializedName("code")
        val code: Int? = null,
        @SerializedName("message")
        val message: String? = null
)
