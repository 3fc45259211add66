/*
 * Request body carrying a required InspectionIdJSONModel identifier, with optional language,
 * workflow action and extra fields.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * extraInspectionFields values are typed Any, so Gson writes them by their runtime type; only
 * context defaults to null.
 */
data class SetInspectionRequest(

    @SerializedName("extraInspectionFields")
    val extraInspectionFields: Map<String, Any>?,

    @SerializedName("identifier")
    val identifier: InspectionIdJSONModel,

    @SerializedName("lang")
    val lang: String?,

    @SerializedName("workflowAction")
    val workflowAction: Int?,

    override var context: JsonObject? = null

) : JSONServiceEncodableParams
