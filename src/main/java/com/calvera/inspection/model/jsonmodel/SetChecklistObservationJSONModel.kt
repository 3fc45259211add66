/*
 * Holds one checklist observation for Gson, which binds each property to its SerializedName key,
 * so serverId travels as "id" and actionPlan as "action_plan".
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is a nullable var defaulting to null, so an instance can be built empty and
 * filled in later.
 */
data class SetChecklistObservationJSONModel(

    @SerializedName("id")
    var serverId: Int? = null,

    @JsonAdapter(DateAdapter::class)
    @SerializedName("date")
    var date: Date? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("typeId")
    var typeId: List<Int>? = null,

    @SerializedName("addedFilesNames")
    var addedFilesNames: List<String>? = null,

    @SerializedName("addedFilesTempIds")
    var addedFilesTempIds: List<Int>? = null,

    @SerializedName("deletedFilesNames")
    var deletedFilesNames: List<String>? = null,

    @SerializedName("action_plan")
    var actionPlan: ActionPlanJSONModel? = null
)
