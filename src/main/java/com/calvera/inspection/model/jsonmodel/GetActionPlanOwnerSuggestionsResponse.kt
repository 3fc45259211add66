/*
 * Response whose items JSON object Gson decodes into an untyped, string-keyed map.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class GetActionPlanOwnerSuggestionsResponse(
        @SerializedName("items") val items: Map<String, Any>
)
