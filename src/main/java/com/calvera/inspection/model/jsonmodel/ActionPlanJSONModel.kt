/*
 * Gson model of one action plan, with each property bound to its JSON key.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All fields default to null, so absent keys stay null; due_date is read through DateAdapter.
 */
data class ActionPlanJSONModel(
    @SerializedName("description") var serverDescription: String? = null,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("due_date") var dueDate: Date? = null,
    @SerializedName("due_date_short") var dueDateShort: String? = null,
    @SerializedName("id") var serverId: Int? = null,
    @SerializedName("owner") var owner: Int? = null
)
