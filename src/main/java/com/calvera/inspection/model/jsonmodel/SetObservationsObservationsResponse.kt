/*
 * Gson model of one entry in SetObservationsResponse: serverId reads the "id" key, actionPlan
 * reads the "actionPlans" integer list, and fileUrlPaths maps strings to strings.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

class SetObservationsObservationsResponse(
        @SerializedName("id")
        val serverId: Int? = null,
        @SerializedName("actionPlans")
        val actionPlan: List<Int>? = null,
        @SerializedName("clientUniqueId")
        val clientUniqueId: String? = null,
        @SerializedName("fileUrlPaths")
        val fileUrlPaths: Map<String, String>? = null
)
