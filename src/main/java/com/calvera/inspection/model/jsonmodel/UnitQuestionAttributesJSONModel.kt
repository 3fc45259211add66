/*
 * Holds a question's unit settings from JSON: a category string, a choice flag, and a default
 * given both as text and as an id.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class UnitQuestionAttributesJSONModel(
		@SerializedName("category")
		val category: String,
		@SerializedName("choice")
		val choice: Boolean,
		@SerializedName("default")
		val default: String,
		@SerializedName("defaultId")
		val defaultId: Int)
