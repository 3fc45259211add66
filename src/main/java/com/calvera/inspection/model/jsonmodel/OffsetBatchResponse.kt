/*
 * Gson-mapped batch reply giving a done flag and a non-null integer offset.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class OffsetBatchResponse (
    @SerializedName("done")
    val done: Boolean,
    @SerializedName("offset")
    val offset: Int
)
