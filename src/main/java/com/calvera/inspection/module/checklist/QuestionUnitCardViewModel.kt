package com.calvera.inspection.module.checklist

import android.text.Spanned
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.model.realm.Unit
import com.calvera.inspection.utils.HtmlExt

/**
 * View model of a number question answered with a unit: the number is kept in floatValue and the
 * unit, one of the units of the definition's category, in unit (the definition's default unit
 * until one is chosen).
 *
 * @param question the current question.
 * @param position the question index.
 */
class QuestionUnitCardViewModel(val question: Question, val position: Int) {

    val title: String = question.definition?.title ?: ""

    val userHelp: Spanned?
        get() = question.definition?.help?.let { HtmlExt.fromHtml(it) }

    /** The units the answer may be given in; only the default one when unit choice is off. */
    val units: List<Unit>
        get() = if (question.definition?.unitChoiceEnabled == true) {
            question.definition?.unitCategory?.units?.toList() ?: emptyList()
        } else {
            listOfNotNull(question.definition?.defaultUnit)
        }

    var isModified = false

    var value: String
        get() = question.floatValue?.toString() ?: ""
        set(value) {
            val v = value.toDoubleOrNull()
            if (v == question.floatValue) return
            question.realm.executeTransaction {
                question.floatValue = v
                question.answered = v != null
                if (v != null && question.unit == null) question.unit = question.definition?.defaultUnit
                modified()
            }
        }

    var unit: Unit?
        get() = question.unit ?: question.definition?.defaultUnit
        set(value) {
            if (value?.serverId == unit?.serverId) return
            question.realm.executeTransaction {
                question.unit = value
                modified()
            }
        }

    private fun modified() {
        question.modifiedSinceLastSynchronization = true
        isModified = true
        question.checklist?.saveModification()
    }
}
