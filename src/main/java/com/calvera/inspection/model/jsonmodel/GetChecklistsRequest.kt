/*
 * Request body that asks for the checklists matching a ChecklistsFilter, in a given language.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only filter and lang have SerializedName names; context overrides the interface property and
 * starts null.
 */
data class GetChecklistsRequest(
    @SerializedName("filter") val filter: ChecklistsFilter,
    @SerializedName("lang") val lang: String,
    override var context: JsonObject? = null
) : JSONServiceEncodableParams
