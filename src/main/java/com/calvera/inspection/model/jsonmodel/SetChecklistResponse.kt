/*
 * Parses the reply to a checklist save into observations keyed by string and a serverTime read
 * through DateAdapter.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Neither property has a default, so code that builds an instance must supply both.
 */
data class SetChecklistResponse(

    @SerializedName("observations")
    val observations: Map<String, SetChecklistObservationResponse>?,

    @JsonAdapter(DateAdapter::class)
    @SerializedName("serverTime")
    val serverTime: Date

)
