/*
 * Gson model of one choice, the element type of the choices list in
 * ChoiceQuestionAttributesJSONModel.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * Because order is a Double, choices can hold fractional positions; only checkbox and name are
 * nullable.
 */
data class ChoiceJSONModel(
        @SerializedName("checkbox")
        val checkbox: Boolean?,
        @SerializedName("comment")
        val comment: Int,
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String?,
        @SerializedName("observation")
        val observation: Int,
        @SerializedName("order")
        val order: Double,
        @SerializedName("solved")
        val solved: Boolean
)
