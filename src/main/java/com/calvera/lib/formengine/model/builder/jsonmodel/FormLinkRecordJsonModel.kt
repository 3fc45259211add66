/*
 * Holds one linked record's numeric id, read from the id key, and its name.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FormLinkRecordJsonModel(
    @SerializedName("id")
    val serverId: Int,
    @SerializedName("name")
    val name: String
)
