/*
 * Wraps exactly one nested UnitCategoryJSONModel, read from the JSON key "category".
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class UnitsConfigurationJSONModel(
		@SerializedName("category")
		val category: UnitCategoryJSONModel
)
