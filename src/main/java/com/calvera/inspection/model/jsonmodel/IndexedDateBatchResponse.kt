/*
 * Paging state for date-indexed batches: the date and index reached, plus a done flag.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

data class IndexedDateBatchResponse(
        @SerializedName("date")
        @JsonAdapter(DateAdapter::class)
        val date: Date,
        @SerializedName("done")
        val done: Boolean,
        @SerializedName("index")
        val index: Int
)
