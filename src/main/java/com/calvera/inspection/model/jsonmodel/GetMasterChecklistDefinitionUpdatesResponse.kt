package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 *
 * Response JSON model for GetMasterChecklistDefinitionUpdates web service.
 *
 */

data class GetMasterChecklistDefinitionUpdatesResponse(
    @SerializedName("batch")
    val batch: IndexedDateBatchResponse,
    @SerializedName("items")
    val items: ArrayList<MasterChecklistDefinitionUpdateJSONModel>,
    @SerializedName("serverTime")
    @JsonAdapter(DateAdapter::class)
    val serverTime: Date
)
