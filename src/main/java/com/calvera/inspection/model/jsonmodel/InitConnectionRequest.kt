/*
 * Request body for opening a connection, sending a language and an optional unit list as JSON.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * context comes from JSONServiceEncodableParams and starts null.
 */
data class InitConnectionRequest(
        @SerializedName("lang") val lang: String,
        @SerializedName("units") val units: List<String>?,
        override var context: JsonObject? = null
) : JSONServiceEncodableParams
