/*
 * Request body naming, by integer id, the action plans to fetch.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class GetActionPlansRequest(
        @SerializedName("ids") val ids: List<Int>,
)
