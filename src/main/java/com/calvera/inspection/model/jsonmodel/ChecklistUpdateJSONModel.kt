/*
 * Gson model of a checklist change, pairing integer identifier and update values with a date and
 * an optional full checklist.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Because item may be null, an update need not carry a checklist body.
 */
data class ChecklistUpdateJSONModel(
    @SerializedName("date")
    @JsonAdapter(DateAdapter::class)
    val date: Date,
    @SerializedName("identifier")
    val identifier: Int,
    @SerializedName("item")
    val item: ChecklistJSONModel?,
    @SerializedName("update")
    val update: Int
)
