/*
 * Parameters for fetching master checklist definition updates, encoded as "batch" and "lang" with
 * an optional context object.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Context is left out of the constructor arguments unless it is given, and defaults to null.
 */
data class GetMasterChecklistDefinitionUpdatesRequest(
        @SerializedName("batch")
        val batch: IndexedDateBatchParameter,

        @SerializedName("lang")
        val lang: String,

        override var context: JsonObject? = null
): JSONServiceEncodableParams
