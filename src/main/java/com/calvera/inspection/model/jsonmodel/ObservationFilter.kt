package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * Allows filtering of Observations. Only one parameter is serialized.
 */
data class ObservationFilter(
        @SerializedName("observationIds") var observationIds: List<Int>? = null
)
