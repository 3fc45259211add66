package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 *
 * Response JSON model for GetObservations web service.
 *
 */

data class GetObservationsResponse(
    @SerializedName("batch")
    val batch: GetObservationsResponseBatch,
    @SerializedName("items")
    val items: ArrayList<ObservationJSONModel>,
    @SerializedName("serverTime")
    @JsonAdapter(DateAdapter::class)
    val serverTime: Date
)
