/*
 * Gson-mapped reply carrying question items, their batch state, a configuration and the server
 * time.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * serverTime is parsed through DateAdapter rather than Gson's default Date handling.
 */
data class GetQuestionsResponse(
    @SerializedName("batch")
    val batch: GetQuestionsResponseBatch,

    @SerializedName("configuration")
    val configuration: ConfigurationJSONModel,

    @SerializedName("items")
    val items: ArrayList<QuestionJSONModel>,

    @SerializedName("serverTime")
    @JsonAdapter(DateAdapter::class)
    val serverTime: Date
)
