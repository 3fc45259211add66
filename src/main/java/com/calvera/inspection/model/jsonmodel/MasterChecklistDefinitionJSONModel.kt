/*
 * Gson model of a master checklist definition: its id, an active flag and the id of its effective
 * definition, which may be null.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class MasterChecklistDefinitionJSONModel(
    @SerializedName("active")
    val active: Boolean,

    @SerializedName("effectiveChecklistDefinitionId")
    val effectiveChecklistDefinitionId: Int?,

    @SerializedName("id")
    val id: Int,
)
