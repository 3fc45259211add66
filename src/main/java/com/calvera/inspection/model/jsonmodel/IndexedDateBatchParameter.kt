/*
 * Paging position for date-indexed batches: a date, an index and a limit, each mutable, nullable
 * and null by default.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

data class IndexedDateBatchParameter(
        @SerializedName("date")
        @JsonAdapter(DateAdapter::class)
        var date: Date? = null,
        @SerializedName("index")
        var index: Int? = null,
        @SerializedName("limit")
        var limit: Int? = null
)
