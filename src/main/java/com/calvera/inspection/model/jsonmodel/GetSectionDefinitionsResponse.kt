/*
 * Result of a section-definitions request as Gson reads it: the items list plus a server
 * timestamp.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * DateAdapter, not Gson's default handling, converts serverTime.
 */
data class GetSectionDefinitionsResponse(
        @SerializedName("items")
        val items: List<SectionDefinitionJSONModel>,
        @SerializedName("serverTime")
        @JsonAdapter(DateAdapter::class)
        val serverTime: Date
)
