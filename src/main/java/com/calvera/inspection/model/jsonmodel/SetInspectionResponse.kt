/*
 * Gson model of a reply with serverTime, parsed through DateAdapter, and a nullable error; Gson
 * skips Kotlin null checks, so a missing serverTime still comes through as null.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date

data class SetInspectionResponse(
        @JsonAdapter(DateAdapter::class)
        @SerializedName("serverTime")
        val serverTime: Date,
        @SerializedName("error")
        val error: String?
)
