/*
 * Parameters of a section-definitions request, which Gson writes under the annotated filter and
 * lang keys.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Context overrides the interface property and stays null unless assigned later.
 */
data class GetSectionDefinitionsRequest(
        @SerializedName("filter")
        val filter: SectionDefinitionsFilter,
        @SerializedName("lang")
        val lang: String,
        override var context: JsonObject? = null
) : JSONServiceEncodableParams
