/*
 * Holds one unit category read from JSON, identified by its numeric id and its symbol.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The modified date is parsed by DateAdapter rather than by Gson's default date handling, so the
 * accepted date format is whatever that adapter supports.
 */
data class UnitCategoryJSONModel(
		@SerializedName("id")
		val id: Int,
		@SerializedName("modified")
		@JsonAdapter(DateAdapter::class)
		val modified: Date,
		@SerializedName("name")
		val name: String,
		@SerializedName("symbol")
		val symbol: String
)
