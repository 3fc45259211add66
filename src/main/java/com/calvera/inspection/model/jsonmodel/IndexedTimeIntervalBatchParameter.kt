/*
 * Carries an indexed time window and a result limit, mapped to JSON by Gson under the given field
 * names.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Every field has a default, so an empty instance is valid; limit defaults to zero.
 */
data class IndexedTimeIntervalBatchParameter(
        @SerializedName("index") var index: Int? = null,
        @JsonAdapter(DateAdapter::class) @SerializedName("startDate") var startDate: Date? = null,
        @JsonAdapter(DateAdapter::class) @SerializedName("endDate") var endDate: Date? = null,
        @SerializedName("limit") var limit: Int = 0
)
