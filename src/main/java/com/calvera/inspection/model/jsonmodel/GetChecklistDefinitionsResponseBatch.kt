/*
 * Gson model for batch progress in a definitions reply: a done flag, a position index, and start
 * and end dates, both read through DateAdapter.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All fields are var, so the parsed object can be changed afterwards.
 */
data class GetChecklistDefinitionsResponseBatch(
    @SerializedName("done")
    var done: Boolean,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("endDate")
    var endDate: Date,
    @SerializedName("index")
    var index: Int,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("startDate")
    var startDate: Date
)
