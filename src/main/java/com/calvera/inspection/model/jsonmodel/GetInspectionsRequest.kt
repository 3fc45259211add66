/*
 * Parameters for fetching inspections, encoded under the "batch" and "lang" keys plus an optional
 * context object.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Context is a mutable var that defaults to null, so it can be set after construction.
 */
data class GetInspectionsRequest(
        @SerializedName("batch")
        val batch: IndexedDateBatchParameter,

        @SerializedName("lang")
        val lang: String,

        override var context: JsonObject? = null
): JSONServiceEncodableParams
