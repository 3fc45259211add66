/*
 * Gson model of the application configuration flags, read from JSON keys with the same names.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * actionPlansType, inspectionsCanBeCompleted and mobileInspectionCompletenessProperty are
 * nullable; InspectionCompletenessType.fromInt turns a null or unknown completeness code into
 * ChecklistProgress.
 */
data class ApplicationConfigurationJSONModel (
    @SerializedName("actionPlans") val actionPlans: Boolean,
    @SerializedName("actionPlansType") val actionPlansType: Int?,
    @SerializedName("adHocInspections") val adHocInspections: Boolean,
    @SerializedName("inspectionsCanBeCompleted") val inspectionsCanBeCompleted : Boolean?,
    @SerializedName("mobileInspectionCompletenessProperty") val mobileInspectionCompletenessProperty: Int?,
    @SerializedName("enableMultipleObservations") val enableMultipleObservations : Boolean,
    @SerializedName("enableInspectionAdHocMobileBuilder") val enableInspectionAdHocMobileBuilder: Boolean
)
