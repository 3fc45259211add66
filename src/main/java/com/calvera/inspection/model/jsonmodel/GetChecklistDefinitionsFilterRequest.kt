package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * request properties to search for checklist definitions. with filter
 * @param filter the filter object as [GetChecklistDefinitionsFilter]
 * @param lang the language requested
 * @param context the context of the search
 */
data class GetChecklistDefinitionsFilterRequest(
        @SerializedName("filter") val filter: GetChecklistDefinitionsFilter,
        @SerializedName("lang") val lang: String,
        override var context: JsonObject? = null
): JSONServiceEncodableParams
