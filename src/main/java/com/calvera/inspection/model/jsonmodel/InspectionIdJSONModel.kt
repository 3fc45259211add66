/*
 * Holds an inspection's numeric id together with its creation date, as Gson reads them from JSON.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * creation is nullable, so an identifier can arrive without a date.
 */
data class InspectionIdJSONModel(
    @SerializedName("creation")
    @JsonAdapter(DateAdapter::class)
    val creation: Date?,

    @SerializedName("id")
    val id: Int,
)
