/*
 * Filter limiting user help to the given checklist definition ids; the list is null by default.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class GetUserHelpFilter(
        @SerializedName("checklistDefinitionIds")
        var checklistDefinitionIds: List<Int>? = null
)
