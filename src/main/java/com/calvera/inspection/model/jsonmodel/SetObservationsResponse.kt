/*
 * Gson model holding a nullable list of SetObservationsObservationsResponse entries and a
 * serverTime parsed through DateAdapter; a missing serverTime arrives as null despite its type.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date

data class SetObservationsResponse(
        @SerializedName("observations")
        val observations: List<SetObservationsObservationsResponse>?,
        @JsonAdapter(DateAdapter::class)
        @SerializedName("serverTime")
        val serverTime: Date
)
