/*
 * Gson model whose JSON key id fills serverId, plus an optional questions map from string keys to
 * integers.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so instances compare by identity.
 */
class CreateNewInspectionChecklistsJSONModel(
        @SerializedName("id")
        val serverId: Int? = null,
        @SerializedName("questions")
        val questions: Map<String, Int>? = null
)
