/*
 * Gson-mapped filter over checklist definition ids, a nullable list defaulting to null.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class QuestionDefinitionsFilter(
    @SerializedName("checklistDefinitionIds")
    var checklistDefinitionIds: List<Int>? = null
)
