/*
 * Derives the display state of one choice from its Realm Choice and the question's list of
 * selected choices.
 */
package com.calvera.inspection.module.checklist

import android.content.Context
import com.calvera.inspection.R
import com.calvera.inspection.model.enum_.ChoiceActionStatus
import com.calvera.inspection.model.enum_.ChoiceActionStatus.Required
import com.calvera.inspection.model.enum_.QuestionType
import com.calvera.inspection.model.enum_.QuestionType.Checkbox
import com.calvera.inspection.model.realm.Choice

/**
 * Handle data logic for a question choice item.
 */
class QuestionChoiceViewModel(
    val choice: Choice,
    private val selectedChoice: List<Choice>?,
    val context: Context
) {

    /**
     * True only when a non-null selection contains this choice by equals; a null list counts as
     * unselected.
     */
    val checked get() = selectedChoice?.contains(choice) ?: false

    val requireObservation get() = ChoiceActionStatus.fromInt(choice.observation) == Required

    val title: String
        get() {
            // For checkbox questions the text is the localized yes or no, taken from the choice's
            // own checked flag and not from the checked property above. Other types show the name,
            // or an empty string when it is null.
            return if (QuestionType.fromInt(choice.questionDefinition?.type) == Checkbox) {
                if (choice.checked) {
                    context.getString(R.string.yes)
                } else {
                    context.getString(R.string.no)
                }
            } else {
                choice.name ?: ""
            }
        }

}
