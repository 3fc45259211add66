/*
 * Wraps a Realm Question for one text card, exposing its title, help text and answer, and stores
 * each changed answer inside a Realm transaction.
 */
package com.calvera.inspection.module.checklist

import android.text.Spanned
import com.calvera.inspection.model.enum_.QuestionType
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.utils.HtmlExt
import io.realm.Realm

class QuestionTextCardViewModel(val question: Question, val position: Int) {
    /**
     * The value setter sets this to true when it writes an answer, and this class never sets it
     * back to false.
     */
    var isModified: Boolean = false

    val title: String = question.definition?.title ?: ""

    val singleLine: Boolean
        get() = QuestionType.fromInt(question.definition?.type) != QuestionType.TextArea

    val userHelp: Spanned?
        get() {
            val answer = question.definition?.help
            return if (answer != null) HtmlExt.fromHtml(answer) else null
        }

    var value: String
        get() = question.text ?: ""
        set(value) {
            // The comparison is on trimmed text, so adding or removing outer whitespace saves
            // nothing. For example, stored "abc" and new "abc " return here.
            if ((question.text?.trim()?.toString() ?: "") == value.trim()) {
                return
            }
            // Runs synchronously in the question's own Realm. Only the trimmed text is stored,
            // answered follows whether that text is non-empty, and the checklist is told to save.
            question.realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    question.answered = value.trim().isNotEmpty()
                    question.text = value.trim()
                    isModified = true
                    question.modifiedSinceLastSynchronization = true
                    question.checklist?.saveModification()
                }
            })
        }
}
