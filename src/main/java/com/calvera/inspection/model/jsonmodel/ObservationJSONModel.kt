package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date
import java.util.UUID

/**
 * JSON model of an Observation.
 * Serialized:
 * - date
 * - files
 * - id
 * - text
 * - types
 * - actionPlansCount
 * - solved
 * - clientUniqueId
 */
data class ObservationJSONModel(
        @SerializedName("date") @JsonAdapter(DateAdapter::class) var date: Date? = null,
        @SerializedName("files") var files: List<FileJSONModel>? = null,
        @SerializedName("id") var id: Int? = null,
        @SerializedName("text") var text: String? = null,
        @SerializedName("types") var types: List<Int>? = null,
        @SerializedName("actionPlansCount") var actionPlansCount: Int? = null,
        @SerializedName("solved") var solved: Boolean,
        @SerializedName("clientUniqueId") var clientUniqueId: String? = UUID.randomUUID().toString()
)
