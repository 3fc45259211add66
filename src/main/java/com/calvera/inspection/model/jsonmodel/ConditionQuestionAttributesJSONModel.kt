/*
 * Gson model referring to one question by questionId and to a list of choice IDs, both nullable.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class ConditionQuestionAttributesJSONModel(
    @SerializedName("choiceIds")
    val choiceIds: List<Int>?,
    @SerializedName("questionId")
    val questionId: Int?
)
