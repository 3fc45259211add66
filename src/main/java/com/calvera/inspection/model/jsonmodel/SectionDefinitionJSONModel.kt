/*
 * Maps one checklist section definition from JSON: its id, code, title and a numeric order kept as
 * a Double.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class SectionDefinitionJSONModel(
    @SerializedName("checklistId")
    val checklistId: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("order")
    val order: Double,
    @SerializedName("title")
    val title: String
)
