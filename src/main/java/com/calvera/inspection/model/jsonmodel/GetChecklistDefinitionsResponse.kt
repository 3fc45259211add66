/*
 * Gson model for a checklist-definitions reply, holding the definition items, optional batch
 * progress and the server's time.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * batch is the only nullable field, so callers must handle a reply without batch progress;
 * serverTime is read through DateAdapter.
 */
data class GetChecklistDefinitionsResponse(
    @SerializedName("batch") val batch: GetChecklistDefinitionsResponseBatch?,
    @SerializedName("items") val items: ArrayList<ChecklistDefinitionJSONModel>,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("serverTime") val serverTime: Date
)
