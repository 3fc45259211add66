/*
 * Holds one site as read from JSON by Gson; latitude and longitude are nullable, so a site may
 * have no coordinates.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class SiteJSONModel(
		@SerializedName("code")
		val code: String,
		@SerializedName("id")
		val id: Int,
		@SerializedName("latitude")
		val latitude: Double?,
		@SerializedName("longitude")
		val longitude: Double?,
		@SerializedName("name")
		val name: String
)
