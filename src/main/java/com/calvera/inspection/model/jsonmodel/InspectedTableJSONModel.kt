/*
 * Inspected table entry with a code, a numeric id and a name, deserialized by Gson.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class InspectedTableJSONModel(
        @SerializedName("code") val code: String,
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String
)
