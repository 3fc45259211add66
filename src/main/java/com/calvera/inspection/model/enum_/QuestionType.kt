package com.calvera.inspection.model.enum_

/**
 * The enum contains the value representing the type of a question.
 */
enum class QuestionType {
    /**
     * Declaration order is the int encoding: Checkbox 1 to TextArea 7; null or unmatched give
     * Unknown.
     */
    Unknown,
    /**
     * isChoice is true only for these first three types.
     */
    Checkbox,
    PredefinedChoiceList,
    CustomChoiceList,
    Number,
    Date,
    TextField,
    TextArea;

    companion object {

        // Convert int value to enum.
        fun fromInt(index: Int?) = when (index) {
            Checkbox.ordinal -> Checkbox
            PredefinedChoiceList.ordinal -> PredefinedChoiceList
            CustomChoiceList.ordinal -> CustomChoiceList
            Number.ordinal -> Number
            Date.ordinal -> Date
            TextField.ordinal -> TextField
            TextArea.ordinal -> TextArea
            else -> Unknown
        }
    }
}

/**
 * True if the question is a choice, false otherwise.
 */
fun QuestionType.isChoice(): Boolean =
    listOf(QuestionType.Checkbox, QuestionType.PredefinedChoiceList, QuestionType.CustomChoiceList)
        .contains(this)
