/*
 * Holds one form link from JSON; all four properties are nullable, and only the two references are
 * var.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FormLinkJsonModel(
    @SerializedName("hash")
    val serverHash: String?,
    @SerializedName("records")
    val linkRecords: List<FormLinkRecordJsonModel>?,
    @SerializedName("dataRef")
    var dataRef: String?,
    @SerializedName("metadataRef")
    var metadataRef: String?
)
