/*
 * Maps a JSON object with a date read through DateAdapter and an optional map.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Because dates holds Any values, Gson fills it with its own generic types.
 */
data class QuestionsConfigurationJSONModel(
    @SerializedName("date")
    @JsonAdapter(DateAdapter::class)
    val date: Date,
    @SerializedName("dates")
    val dates: Map<String, Any>?
)
