/*
 * Gson-mapped definition of one question, linked to a section through sectionId and carrying a
 * Double order and an integer type. The choice, condition and number attribute objects are
 * nullable, so any of them may be absent.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class QuestionDefinitionJSONModel (
    @SerializedName("choice")
    val choice: ChoiceQuestionAttributesJSONModel?,
    @SerializedName("code")
    val code: String,
    @SerializedName("condition")
    val condition: ConditionQuestionAttributesJSONModel?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("number")
    val number: NumberQuestionAttributesJSONModel?,
    @SerializedName("order")
    val order: Double,
    @SerializedName("sectionId")
    val sectionId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int
)
