/*
 * Describes one dated inspection update as Gson reads it, pairing an integer update value with an
 * optional identifier and an optional full inspection.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Both identifier and item are nullable, so a consumer must check which one the update carries.
 */
data class InspectionUpdateJSONModel(
    @SerializedName("date")
    @JsonAdapter(DateAdapter::class)
    val date: Date,

    @SerializedName("identifier")
    val identifier: InspectionIdJSONModel?,

    @SerializedName("item")
    val item: InspectionJSONModel?,

    @SerializedName("update")
    val update: Int,
)
