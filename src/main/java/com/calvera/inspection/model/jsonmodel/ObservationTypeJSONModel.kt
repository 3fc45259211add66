package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * JSON model of an Observation type.
 */
data class ObservationTypeJSONModel (
        @SerializedName("code") val code: String,
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("active") val active: Boolean?
) {

}
