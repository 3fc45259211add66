/*
 * Describes a file by its name and several URL strings, each mapped by SerializedName to the JSON
 * key of the same name.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class FileJSONModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("urlAbsolute")
    val urlAbsolute: String,
    @SerializedName("urlAbsoluteAlternative")
    val urlAbsoluteAlternative: String,
    @SerializedName("urlRelative")
    val urlRelative: String
)
