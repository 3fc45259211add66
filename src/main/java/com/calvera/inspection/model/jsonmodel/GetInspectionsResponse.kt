/*
 * Reply to the inspections request: the batch response, the configuration, the inspection items
 * and the server time.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson does not honour Kotlin nullability here, so a missing key can leave a non-null field null;
 * serverTime goes through DateAdapter.
 */
data class GetInspectionsResponse(
        @SerializedName("batch")
        val batch: IndexedDateBatchResponse,

        @SerializedName("configuration")
        val configuration: ConfigurationJSONModel,

        @SerializedName("items")
        val items: List<InspectionJSONModel>,

        @JsonAdapter(DateAdapter::class)
        @SerializedName("serverTime")
        val serverTime: Date
)
