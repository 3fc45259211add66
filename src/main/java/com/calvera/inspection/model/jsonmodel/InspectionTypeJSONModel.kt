/*
 * Gson model for an inspection type, which has a numeric id, a string code and a name.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class InspectionTypeJSONModel(
    @SerializedName("code")
    val code: String,

    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,
)
