/*
 * Gson-mapped form section: its field models, plus name, xmlInfo and the JSON "id" key read into
 * serverId.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FormSectionJsonModel(
        @SerializedName("fields")
        val fields: List<FormFieldJsonModel>,
        @SerializedName("id")
        val serverId: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("xmlInfo")
        val xmlInfo: String,
)
