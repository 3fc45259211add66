package com.calvera.inspection.module.checklist

import android.text.Spanned

import com.calvera.inspection.model.enum_.NumberType
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.utils.HtmlExt

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * View model class for the view holder of a question of type Number.
 *
 * @param question the current question.
 * @param position the question index.
 */
class QuestionNumberCardViewModel(val question: Question, val position: Int) {

    /**
     * Falls back to an empty title when the definition is missing.
     */
    val title : String = question.definition?.title ?: ""
    /**
     * Any number type other than Float is handled as an integer.
     */
    val isFloat : Boolean = (NumberType.fromInt(question.definition?.numberType) == NumberType.Float)

    /**
     * Returns the optional user help text of this question definition.
     */
    val userHelp: Spanned?
        get() {
            // Parsed again on every read.
            val help = question.definition?.help
            if (help != null) {
                return HtmlExt.fromHtml(help)
            }
            return null
        }

    /**
     * Set to true if the view model has been modified by the user.
     */
    var isModified = false

    /**
     * Retrieves or set the answer provided by the user.
     */
    var value: String
        get() = if (isFloat) {
                // Returns "" when no value is stored. 3.0 reads back as "3.0".
                question.floatValue?.toString() ?: ""
            } else {
                question.intValue?.toString() ?: ""
            }
        set(value) {
            // Every path runs inside one Realm transaction, including the early returns.
            question.realm.executeTransaction {
                try {
                    // If the answer is empty and the question was not answered
                    // nothing more is performed
                    if (value.isEmpty() && !question.answered) return@executeTransaction
                    // If the answer is empty and the question was answered
                    // question number value is reset to null
                    else if (value.isEmpty()) {
                        question.floatValue = null
                        question.intValue = null
                        question.answered = false
                    }
                    // If the question is of type float and the answer is a new value
                    // the question number value is updated and the question is flagged as answered
                    else if (isFloat) {
                        val v = value.toDouble()
                        // An equal value is not a change. For example, "2.50" after "2.5" leaves
                        // every flag as it is.
                        if (question.answered && question.floatValue == v) return@executeTransaction
                        question.floatValue = v
                        question.answered = true
                    }
                    // If the question is of type int and the answer is a new value
                    // the question number value is updated and the question is flagged as answered
                    else {
                        // Throws on "1.5" or on values outside the Int range; see the catch below.
                        val v = value.toInt()
                        if (question.answered && question.intValue != null && question.intValue == v) return@executeTransaction
                        question.intValue = v
                        question.answered = true
                    }

                    // The question and the associated checklist are both flagged as modified.
                    question.modifiedSinceLastSynchronization = true
                    // This is only ever set to true; nothing here resets it.
                    isModified = true
                    question.checklist?.saveModification()
                } catch (exception: Exception) {
                    // The exception is caught inside the transaction, so it still commits. The
                    // answered flag is cleared but the last stored number is kept. A lone "." in a
                    // float field takes this path.
                    question.answered = false
                    LOG.error("Invalid number value in question: " + question.toString())
                }
            }

        }

    companion object {
        private var LOG: Logger =
            LoggerFactory.getLogger(QuestionNumberCardViewModel::class.java.simpleName)
    }
}
