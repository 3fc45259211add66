package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.network.gson.DateListAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 *
 * Response JSON model for GetObservationActionPlans webservice.
 *
 */

data class GetObservationActionPlansResponse (
    @SerializedName("descriptions")
    val descriptions: List<String>,
    @SerializedName("due_dates")
    @JsonAdapter(DateListAdapter::class)
    val due_dates: List<Date>,
    @SerializedName("due_dates_short")
    val due_dates_short: List<String>?,
    @SerializedName("ids")
    val ids: List<Int>,
    @SerializedName("ownerIds")
    val ownerIds: List<Int>,
    @SerializedName("ownerNames")
    val ownerNames: List<String>,
    @SerializedName("titles")
    val titles: List<String>
)
