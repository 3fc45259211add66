/*
 * Id and name pair of an inspected object, read from JSON.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class InspectedObjectJSONModel(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String
)
