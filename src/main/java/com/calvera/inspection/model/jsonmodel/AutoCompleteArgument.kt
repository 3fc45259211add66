/*
 * Holds the parameters of one autocomplete request as a Gson-mapped data class, and carries the
 * mutable context that JSONServiceEncodableParams declares.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only lang and context have defaults, both null, so every other field must be passed.
 */
data class AutoCompleteArgument(
    @SerializedName("filter") val filter: String,
    @SerializedName("fieldXML") val fieldXML: String,
    @SerializedName("limit") val limit: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("lang") val lang: String? = null,
    @SerializedName("dataForm") val dataForm: Map<String, Any?>,
    override var context: JsonObject? = null
) : JSONServiceEncodableParams
