package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * Container class for the checklist filters
 */
data class ChecklistsFilter(
        // Inspection IDs filter
        @SerializedName("inspectionIds")
        var inspectionIds: List<InspectionIdJSONModel>? = null
)
