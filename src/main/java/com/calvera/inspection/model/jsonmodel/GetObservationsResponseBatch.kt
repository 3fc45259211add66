/*
 * Gson-mapped batch state of an observations reply: done flag and offset.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class GetObservationsResponseBatch(
    @SerializedName("done")
    var done: Boolean,

    @SerializedName("offset")
    var offset: Int
)
