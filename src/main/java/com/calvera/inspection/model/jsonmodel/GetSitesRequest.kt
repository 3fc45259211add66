/*
 * Parameters of a sites request, pairing a GetSitesFilter with a lang string under Gson's
 * annotated keys.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Context starts null; being a var, it can be filled in later.
 */
data class GetSitesRequest(
        @SerializedName("filter")
        val filter: GetSitesFilter,
        @SerializedName("lang")
        val lang: String,
        override var context: JsonObject? = null
) : JSONServiceEncodableParams
