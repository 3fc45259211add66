/*
 * Holds the help message for one question definition; files is nullable, so callers must handle it
 * being absent.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class UserHelpJSONModel(
		@SerializedName("files")
		val files: List<FileJSONModel>?,
		@SerializedName("message")
		val message: String,
		@SerializedName("questionDefinitionId")
		val questionDefinitionId: Int)
