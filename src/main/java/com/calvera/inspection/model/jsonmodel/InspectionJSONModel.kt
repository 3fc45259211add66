/*
 * Models one inspection as Gson reads it from JSON: a checklist count, inspection and site ids,
 * status codes, a title and three dates, each decoded through DateAdapter.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The property mobileHeaderItems is bound to the JSON key inspectionFamilyFields, so renaming the
 * key would stop it from being filled. Only that list and workflowStatus are nullable, and both
 * status values stay raw integers.
 */
data class InspectionJSONModel(
    @SerializedName("checklistCount")
    val checklistCount: Int,

    @SerializedName("creation")
    @JsonAdapter(DateAdapter::class)
    val creation: Date,

    @SerializedName("endDate")
    @JsonAdapter(DateAdapter::class)
    val endDate: Date,

    @SerializedName("id")
    val id: Int,

    @SerializedName("siteId")
    val siteId: Int,

    @SerializedName("startDate")
    @JsonAdapter(DateAdapter::class)
    val startDate: Date,

    @SerializedName("status")
    val status: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("inspectionFamilyFields")
    val mobileHeaderItems: List<MobileHeaderJSONModel>?,

    @SerializedName("workflowStatus")
    val workflowStatus: Int?
)
