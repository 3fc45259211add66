/*
 * Request body for a batch of user help: offset batch parameters, a checklist-definition filter,
 * and a language code.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class GetUserHelpRequest(
        @SerializedName("batch")
        val batch: OffsetBatchParameter,
        @SerializedName("filter")
        val filter: GetUserHelpFilter,
        @SerializedName("lang")
        val lang: String,
        override var context: JsonObject? = null
) : JSONServiceEncodableParams
