/*
 * Describes the JSON body of an inspection batch response, which Gson maps by serialized name into
 * a batch descriptor, a configuration, a list of inspections and a server timestamp.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * serverTime is decoded through DateAdapter rather than Gson's default date handling, and all four
 * properties are declared non-null.
 */
data class InspectionBatchResponseJSONModel(
    @SerializedName("batch")
    val batch: IndexedDateBatchResponse,

    @SerializedName("configuration")
    val configuration: ConfigurationJSONModel,

    @SerializedName("items")
    val items: List<InspectionJSONModel>,

    @SerializedName("serverTime")
    @JsonAdapter(DateAdapter::class)
    val serverTime: Date,
)
