/*
 * Gson model for a checklist-update reply, with the updated items, a configuration block, indexed
 * date batch data and the server time.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Unlike the definitions reply, batch here is non-null and typed IndexedDateBatchResponse.
 */
data class GetChecklistUpdateResponse(
    @SerializedName("batch") val batch: IndexedDateBatchResponse,
    @SerializedName("configuration") val configuration: ConfigurationJSONModel,
    @SerializedName("items") val items: List<ChecklistUpdateJSONModel>,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("serverTime") val serverTime: Date
)
