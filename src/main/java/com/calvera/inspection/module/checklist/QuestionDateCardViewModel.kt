/*
 * Exposes a date question's title, HTML help text and formatted answer, and saves a new date into
 * the Realm Question.
 */
package com.calvera.inspection.module.checklist

import android.content.Context
import android.text.Spanned
import com.calvera.inspection.R
import com.calvera.inspection.model.enum_.QuestionType
import com.calvera.inspection.model.enum_.QuestionType.TextArea
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.utils.HtmlExt
import com.calvera.inspection.utils.getCurrentUserLocale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Handle data logic for date question card content.
 */
class QuestionDateCardViewModel(val question: Question, val context: Context) {

    val title: String = question.definition?.title ?: ""
    val singleLine: Boolean = QuestionType.fromInt(question.definition?.type) != TextArea
    val userHelp: Spanned? get() = question.definition?.help?.let { HtmlExt.fromHtml(it) }

    val value: String
        get() = question.date?.let {
            // Right-to-left layouts get a day-first pattern and others a year-first one. Both use
            // a 12-hour clock with an AM/PM marker in the user's locale, and a missing date gives
            // an empty string.
            if (context.resources.getBoolean(R.bool.isRtl)) {
                SimpleDateFormat(
                    "dd-MM-yyyy hh:mm:ss a",
                    context.resources.configuration.getCurrentUserLocale()
                ).format(it)
            } else {
                SimpleDateFormat(
                    "yyyy-MM-dd hh:mm:ss a",
                    context.resources.configuration.getCurrentUserLocale()
                ).format(it)
            }
        } ?: ""

    val calendar: Calendar
        get() {
            // Builds a new Calendar on every access, so callers may change it without touching the
            // stored date.
            val cal: Calendar = Calendar.getInstance()
            cal.time = dateValue
            return cal
        }

    /**
     * Without a saved date, each read returns a new Date for the current moment. The setter writes
     * only when the value differs by Date equality. It then, in one synchronous Realm transaction,
     * sets the date, marks the question answered and modified since the last synchronization, and
     * saves the checklist modification, so the Question must be managed and used on its Realm's
     * thread.
     */
    var dateValue: Date
        get() = question.date ?: Date()
        set(value) {
            if (question.date != value) {
                question.realm.executeTransaction {
                    question.date = value
                    question.answered = true
                    question.modifiedSinceLastSynchronization = true
                    question.checklist?.saveModification()
                }
            }

        }
}
