/*
 * Decodes the response to inspection creation: checklist models keyed by string, plus an integer
 * inspection field.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class CreateNewInspectionResponse(
    @SerializedName("checklists")
    val checklists: Map<String, CreateNewInspectionChecklistsJSONModel>,
    @SerializedName("inspection")
    val inspection: Int
)
