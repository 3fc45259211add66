/*
 * Gson-mapped reply carrying question definition items, their batch state and the server time.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * serverTime is parsed through DateAdapter rather than Gson's default Date handling.
 */
data class GetQuestionDefinitionsResponse(
    @SerializedName("batch")
    val batch: GetQuestionDefinitionsResponseBatch,

    @SerializedName("items")
    val items: ArrayList<QuestionDefinitionJSONModel>,

    @SerializedName("serverTime")
    @JsonAdapter(DateAdapter::class)
    val serverTime: Date
)
