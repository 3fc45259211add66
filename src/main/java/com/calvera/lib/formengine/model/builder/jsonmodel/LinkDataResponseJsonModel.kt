/*
 * Gson-mapped response with a required record list, while xmlInfo and the add/edit filter list
 * default to null in the constructor.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class LinkDataResponseJsonModel(
        @SerializedName("xmlInfo")
        val xmlInfo: String? = null,
        @SerializedName("records")
        val records: List<RecordResponseJsonModel>,
        @SerializedName("addEditFilter")
        val addEditFilter: List<AddEditFilterJsonModel>? = null
)
