/*
 * Gson request for one question: observations to write, and observationDeletions as a list of
 * integer ids.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * context has no SerializedName, so Gson uses its property name as the key; it overrides the
 * member declared by JSONServiceEncodableParams.
 */
data class SetObservationsRequest(
        @SerializedName("questionId")
        val questionId: Int? = null,
        @SerializedName("observations")
        val observations: List<SetObservationsObservationJSONModel>? = null,
        @SerializedName("observationDeletions")
        val observationDeletions: List<Int>? = null,
        override var context: JsonObject? = null

) : JSONServiceEncodableParams
