/*
 * Reads the server's reply for one observation, with "id" landing in serverId.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

class SetChecklistObservationResponse(

    @SerializedName("id")
    val serverId: Int? = null,

    @SerializedName("action_plan")
    val actionPlan: Int? = null,

    @SerializedName("fileUrlPaths")
    val fileUrlPaths: Map<String, String>? = null

)
