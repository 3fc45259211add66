/*
 * Describes one checklist definition as Gson reads it from JSON, with the applicability date
 * parsed through DateAdapter and not through Gson's default date handling.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only order defaults to null; definition and both inspected tables are nullable but have no
 * default, so constructor calls must pass them.
 */
data class ChecklistDefinitionJSONModel(
@JsonAdapter(DateAdapter::class)
@SerializedName("applicability")
val applicability: Date,
@SerializedName("checklistsInspect")
val checklistsInspect: InspectedTableJSONModel?,
@SerializedName("code") val code: String,
@SerializedName("order") val order: Double? = null,
@SerializedName("definition") val definition: String?,
@SerializedName("id") val id: Int,
@SerializedName("inUserScope") val inUserScope: Boolean,
@SerializedName("master") val master: Int,
@SerializedName("questionsInspect") val questionsInspect: InspectedTableJSONModel?,
@SerializedName("siteIds") val siteIds: List<Int>,
@SerializedName("title") val title: String
)
