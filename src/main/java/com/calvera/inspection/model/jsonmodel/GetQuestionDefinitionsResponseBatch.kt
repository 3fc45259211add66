/*
 * Gson-mapped batch state of a question definitions reply: done flag and offset.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class GetQuestionDefinitionsResponseBatch(
    @SerializedName("done")
    var done: Boolean,

    @SerializedName("offset")
    var offset: Int
)
