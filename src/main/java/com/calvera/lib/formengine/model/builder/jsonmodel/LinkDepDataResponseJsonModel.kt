/*
 * Gson-mapped link entry tying an xmlInfo string to a list of integer record values.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class LinkDepDataResponseJsonModel(
        @SerializedName("xmlInfo")
        val xmlInfo: String,
        @SerializedName("records")
        val records: List<Int>
)
