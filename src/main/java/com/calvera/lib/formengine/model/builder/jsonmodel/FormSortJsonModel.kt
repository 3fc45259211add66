/*
 * Gson-mapped sort entry: an xmlInfo string and an order number, both nullable.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FormSortJsonModel(
        @SerializedName("xmlInfo")
        val xmlInfo: String?,
        @SerializedName("order")
        val order: Int?
)
