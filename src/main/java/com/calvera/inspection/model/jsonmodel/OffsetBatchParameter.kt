/*
 * Gson-mapped paging request holding a nullable limit and offset, each defaulting to null.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class OffsetBatchParameter (
    @SerializedName("limit")
    var limit: Int? = null,
    @SerializedName("offset")
    var offset: Int? = null
)
