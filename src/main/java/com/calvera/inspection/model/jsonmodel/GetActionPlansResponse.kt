/*
 * Gson-mapped action plan response that carries each field as its own list, with due dates given
 * both as DateCalveraJSONModel objects and as an optional list of short strings.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class GetActionPlansResponse(
        @SerializedName("descriptions") val descriptions: List<String>,
        @SerializedName("due_dates") val due_dates: List<DateCalveraJSONModel>,
        @SerializedName("due_dates_short") val due_dates_short: List<String>?,
        @SerializedName("ids") val ids: List<Int>,
        @SerializedName("ownerIds") val ownerIds: List<Int>,
        @SerializedName("ownerNames") val ownerNames: List<String>,
        @SerializedName("titles") val titles: List<String>
)
