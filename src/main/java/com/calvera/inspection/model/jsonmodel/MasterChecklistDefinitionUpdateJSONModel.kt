package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * This class represents a serialized update of a Master Checklist.
 * Serialized:
 * - date
 * - identifier
 * - item
 * - update
 */
data class MasterChecklistDefinitionUpdateJSONModel (
        @SerializedName("date") @JsonAdapter(DateAdapter::class) val date: Date,
        @SerializedName("identifier") val identifier : Int,
        @SerializedName("item") val item : MasterChecklistDefinitionJSONModel?,
        @SerializedName("update") val update : Int
)
