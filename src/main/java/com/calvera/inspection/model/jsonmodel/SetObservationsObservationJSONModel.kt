/*
 * Gson model of one observation sent inside SetObservationsRequest, with each property written
 * under its SerializedName key and date formatted through DateAdapter.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Every property is a nullable var that defaults to null, so only the fields that are set are
 * filled in. Gson leaves out null fields unless serializeNulls is on. serverId is written as "id",
 * and clientUniqueId also appears in SetObservationsObservationsResponse.
 */
data class SetObservationsObservationJSONModel(
        @SerializedName("id")
        var serverId: Int? = null,
        @JsonAdapter(DateAdapter::class)
        @SerializedName("date")
        var date: Date? = null,
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("typeIds")
        var typeIds: List<Int>? = null,
        @SerializedName("solved")
        var solved: Boolean? = null,
        @SerializedName("addedFilesTempIds")
        var addedFilesTempIds: List<Int>? = null,
        @SerializedName("addedFilesNames")
        var addedFilesNames: List<String>? = null,
        @SerializedName("deletedFilesNames")
        var deletedFilesNames: List<String>? = null,
        @SerializedName("clientUniqueId")
        var clientUniqueId: String? = null,
        @SerializedName("actionPlans")
        var actionPlans: List<ActionPlanJSONModel>? = null
)
