/*
 * Holds one unit read from JSON; its category is a plain string rather than a nested category
 * object, and order is a Double.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class UnitJSONModel(
		@SerializedName("category")
		val category: String,
		@SerializedName("id")
		val id: Int,
		@SerializedName("name")
		val name: String,
		@SerializedName("order")
		val order: Double,
		@SerializedName("symbol")
		val symbol: String
)
