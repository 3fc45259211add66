/*
 * Gson model with two non-null string fields, page and user, read from JSON keys of the same
 * names.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class ConfigurationJSONModel(
        @SerializedName("page")
        val page: String,
        @SerializedName("user")
        val user: String
)
