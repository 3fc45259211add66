package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 *
 * Parameters JSON model for GetObservationActionPlans webservice
 *
 */

data class GetObservationActionPlansRequest (
    @SerializedName("actionPlanIds")
    val actionPlanIds: List<Int>,
    @SerializedName("observationId")
    val observationId: Int,
    override var context: JsonObject? = null
): JSONServiceEncodableParams
