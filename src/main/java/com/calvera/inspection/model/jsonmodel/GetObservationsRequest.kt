package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 *
 * Parameters JSON model for GetObservations web service.
 *
 */

data class GetObservationsRequest(
    @SerializedName("batch")
    val batch: OffsetBatchParameter,
    @SerializedName("filter")
    val filter: ObservationFilter,
    @SerializedName("lang")
    val lang: String,
    override var context: JsonObject? = null
) : JSONServiceEncodableParams
