/*
 * Gson model for a checklists reply: the matching checklist items, a configuration block, and the
 * server time read through DateAdapter.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Unlike the definition and update replies, this one has no batch field.
 */
data class GetChecklistsResponse(
    @SerializedName("configuration") val configuration: ConfigurationJSONModel,
    @SerializedName("items") val items: List<ChecklistJSONModel>,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("serverTime") val serverTime: Date
)
