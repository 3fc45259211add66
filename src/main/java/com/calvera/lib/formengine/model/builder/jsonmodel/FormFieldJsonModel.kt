/*
 * Describes one form field as it arrives in JSON, with Gson reading each key named in a
 * SerializedName annotation into the matching property. Nested parts stay typed where a model
 * exists, such as visibility and visibilityConditions, while dataDisplay, expression and
 * addEditFilter are kept as untyped string-keyed maps.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * The JSON key id lands in serverId and multilink in multiLink, so a property can be renamed
 * without changing the keys read. Only serverId, name, type and xmlInfo are declared non-null
 * without defaults; expression and addEditFilter are var, so they can be replaced after parsing
 * while the rest stay fixed.
 */
data class FormFieldJsonModel(

        @SerializedName("autocomplete") val autocomplete: Boolean? = null,
        @SerializedName("autocompleteMinNumberOfChars") val autocompleteMinNumberOfChars: Int? = null,
        @SerializedName("choiceListEmptyValueSelectable") val choiceListEmptyValueSelectable: Boolean? = null,
        @SerializedName("choiceListValues") val choiceListValues: List<String>? = null,
        @SerializedName("dataDisplay") val dataDisplay: Map<String, Any>? = null,
        @SerializedName("dataId") val dataId: String? = null,
        @SerializedName("dateFormat") val dateFormat: Int? = null,
        @SerializedName("isDateTimezoneIndependent") val isDateTimezoneIndependent: Boolean? = null,
        @SerializedName("help") val help: String? = null,
        @SerializedName("id") val serverId: String,
        @SerializedName("longName") val longName: String? = null,
        @SerializedName("maxFloatValue") val maxFloatValue: Float? = null,
        @SerializedName("maxIntValue") val maxIntValue: Int? = null,
        @SerializedName("minFloatValue") val minFloatValue: Float? = null,
        @SerializedName("minIntValue") val minIntValue: Int? = null,
        @SerializedName("multilink") val multiLink: Boolean? = null,
        @SerializedName("name") val name: String,
        @SerializedName("placeholder") val placeholder: String? = null,
        @SerializedName("requiredForAddition") val requiredForAddition: Boolean? = null,
        @SerializedName("requiredForEdition") val requiredForEdition: Boolean? = null,
        @SerializedName("sizeMax") val sizeMax: Int? = null,
        @SerializedName("type") val type: Int,
        @SerializedName("visibility") val visibility: FieldVisibilityJsonModel? = null,
        @SerializedName("visibilityConditions") val visibilityConditions: List<FieldSetJsonModel>? = null,
        @SerializedName("xmlInfo") val xmlInfo: String,
        @SerializedName("expression") var expression: Map<String, Any>? = null,
        @SerializedName("addEditFilter") var addEditFilter: Map<String, Any>? = null

)
