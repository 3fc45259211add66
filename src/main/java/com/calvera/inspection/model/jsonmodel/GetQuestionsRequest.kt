/*
 * Gson-mapped request parameters for questions, pairing an offset batch and a filter with a
 * language string.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only context has a default, so it stays null unless set.
 */
data class GetQuestionsRequest(
    @SerializedName("batch")
    val batch: OffsetBatchParameter,

    @SerializedName("filter")
    val filter: QuestionFilter,

    @SerializedName("lang")
    val lang: String,
    override var context: JsonObject? = null
) : JSONServiceEncodableParams
