/*
 * Gson-mapped request for action plan owner suggestions matching a text filter, paged by record
 * limit and offset, with an optional records list.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class GetActionPlanOwnerSuggestionsRequest(
        @SerializedName("filter") val filter: String,
        @SerializedName("recordLimit") val recordLimit: Int,
        @SerializedName("recordOffset") val recordOffset: Int,
        @SerializedName("records") val records: List<Int>?,
)
