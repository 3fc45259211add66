/*
 * Holds a user's numeric id and name, both read directly from JSON.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class UserJSONModel(
		@SerializedName("id")
		val id: Int,
		@SerializedName("name")
		val name: String
)
