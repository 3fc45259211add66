/*
 * Reply to the inspection updates request: the batch response, the configuration, the updated
 * items and the server time.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can leave a non-null
 * property null; serverTime is read through DateAdapter rather than Gson's default date handling.
 */
data class GetInspectionUpdatesResponse(

        @SerializedName("batch")
        val batch: IndexedDateBatchResponse,

        @SerializedName("configuration")
        val configuration: ConfigurationJSONModel,

        @SerializedName("items")
        val items: List<InspectionUpdateJSONModel>,

        @JsonAdapter(DateAdapter::class)
        @SerializedName("serverTime")
        val serverTime: Date
)
