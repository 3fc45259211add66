/*
 * Response to the units request: one units configuration, the list of unit items, and the server's
 * time when it answered.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

data class GetUnitsResponse(
        @SerializedName("configuration")
        val configuration: UnitsConfigurationJSONModel,
        @SerializedName("items")
        val items: List<UnitJSONModel>,
        @SerializedName("serverTime")
        @JsonAdapter(DateAdapter::class)
        val serverTime: Date
)
