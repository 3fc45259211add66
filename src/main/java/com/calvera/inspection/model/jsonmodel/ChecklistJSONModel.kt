/*
 * Gson model of one checklist, linked to an inspection through an InspectionIdJSONModel and
 * optionally to an inspected object.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The date field goes through DateAdapter instead of Gson's default date handling; comments and
 * inspects may be null.
 */
data class ChecklistJSONModel(
    @SerializedName("comments")
    val comments: String?,
    @SerializedName("date")
    @JsonAdapter(DateAdapter::class)
    val date: Date,
    @SerializedName("definition")
    val definition: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("inspection")
    val inspection: InspectionIdJSONModel,
    @SerializedName("inspects")
    val inspects: InspectedObjectJSONModel?
)
