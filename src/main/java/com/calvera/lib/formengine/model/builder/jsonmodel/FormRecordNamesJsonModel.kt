/*
 * Holds an xmlInfo string and a separator from JSON, both nullable and without defaults.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FormRecordNamesJsonModel(
    @SerializedName("xmlInfo")
    val xmlInfo: String?,
    @SerializedName("separator")
    val separator: String?
)
