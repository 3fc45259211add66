/*
 * Wraps an optional list of checklist ids under the key checklistIds.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class SectionDefinitionsFilter(
    @SerializedName("checklistIds")
    var checklistIds: List<Int>? = null
)
