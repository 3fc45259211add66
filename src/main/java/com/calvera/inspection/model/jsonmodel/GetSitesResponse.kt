/*
 * Sites response as Gson decodes it: a list of SiteJSONModel items and a server time.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * DateAdapter handles the serverTime conversion.
 */
data class GetSitesResponse(
        @SerializedName("items")
        val items: List<SiteJSONModel>,
        @SerializedName("serverTime")
        @JsonAdapter(DateAdapter::class)
        val serverTime: Date
)
