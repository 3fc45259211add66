/*
 * Wraps one non-null date, read and written by Gson through DateAdapter.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

data class DateCalveraJSONModel(
    @JsonAdapter(DateAdapter::class)
    val date: Date
)
