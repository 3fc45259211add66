package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * This class represents a serialized header field.
 * Serialized:
 * - fieldXmlInfo
 * - fieldType
 * - fieldValue
 * - fieldName
 */
data class MobileHeaderJSONModel(
        @SerializedName("fieldXmlInfo") val fieldXmlInfo: String,
        @SerializedName("fieldType") val fieldType: Int,
        @SerializedName("fieldValue") val value: Any? = null,
        @SerializedName("fieldName") val name: Any? = null
)
