/*
 * Gson model holding a list of ChoiceJSONModel entries and a multiple flag, both null when the
 * JSON omits them.
 */
package com.calvera.inspection.model.jsonmodel

import com.google.gson.annotations.SerializedName

data class ChoiceQuestionAttributesJSONModel(
        @SerializedName("choices")
        val choices: List<ChoiceJSONModel>?,
        @SerializedName("multiple")
        val multiple: Boolean?
)
