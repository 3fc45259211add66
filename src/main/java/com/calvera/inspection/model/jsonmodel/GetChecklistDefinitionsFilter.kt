package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * request filter for checklist definitions
 * @param ids for specific elements to fetch
 */
data class GetChecklistDefinitionsFilter(
        @SerializedName("ids") var ids: List<Int>? = null
)
