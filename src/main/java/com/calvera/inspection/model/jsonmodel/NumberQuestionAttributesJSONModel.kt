package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * This class represents the JSON serialization model of the attributes of a number question.
 */
data class NumberQuestionAttributesJSONModel(
        @SerializedName("type") val type: Int?,
        @SerializedName("unit") val unit: UnitQuestionAttributesJSONModel?
) {
}
