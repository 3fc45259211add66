package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * request properties to fetch checklist definitions by batch.
 * @param batch the batch object as [IndexedTimeIntervalBatchParameter]
 * @param lang the language requested
 * @param context the context of the search
 */
data class GetChecklistDefinitionsBatchRequest(
        @SerializedName("batch") val batch: IndexedTimeIntervalBatchParameter?,
        @SerializedName("lang") val lang: String,
        override var context: JsonObject? = null
) : JSONServiceEncodableParams
