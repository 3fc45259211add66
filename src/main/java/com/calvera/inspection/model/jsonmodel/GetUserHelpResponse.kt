/*
 * Response to the user help request: the batch state as an OffsetBatchResponse, the help items,
 * and the server time.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

data class GetUserHelpResponse (
        @SerializedName("batch")
        val batch: OffsetBatchResponse,
        @SerializedName("items")
        val items: List<UserHelpJSONModel>,
        @SerializedName("serverTime")
        @JsonAdapter(DateAdapter::class)
        val serverTime: Date
)
