/*
 * Turns the counts from a sent checklist into display values: four localized plural messages and
 * one coloured dot resource. Each getter recomputes on every read. A null info or a null count
 * counts as zero, and a message falls back to an empty string when the context or its resources
 * are null.
 */
package com.calvera.inspection.module.checklist.sending

import android.content.Context
import com.calvera.inspection.R
import com.calvera.inspection.model.network.executor.setchecklist.SetChecklistParametersInfo

class SendingSuccessModelView(val info: SetChecklistParametersInfo?, val context: Context?) {

    val nbActionPlansMessage: String
        get() {
            val nbActionPlans = info?.nbActionPlans ?: 0
            return context?.resources?.getQuantityString(R.plurals.nbActionPlans, nbActionPlans, nbActionPlans) ?: ""
        }

    val nbAnsweredMessage: String
        get() {
            val nbQuestions = info?.nbQuestions ?: 0
            return context?.resources?.getQuantityString(R.plurals.nbQuestionsAnswered, nbQuestions, nbQuestions) ?: ""
        }

    val nbCommentsMessage: String
        get() {
            val nbComments = info?.nbComments ?: 0
            return context?.resources?.getQuantityString(R.plurals.nbComments, nbComments, nbComments) ?: ""
        }

    val nbObservationsMessage: String
        get() {
            val nbObservations = info?.nbObservations ?: 0
            return context?.resources?.getQuantityString(R.plurals.nbObservations, nbObservations, nbObservations) ?: ""
        }

    val observationDot: Int
        get() {
            val nbObservations = info?.nbObservations ?: 0
            val nbQuestions = info?.nbQuestions ?: 0
            return when {
                nbObservations == 0 || nbQuestions == 0 -> R.drawable.circle_green
                // The dot comes from the share of questions that have observations. For example, 2
                // of 3 gives 0.67, which is red; 1 of 3 gives 0.333, which is orange; 1 of 4 gives
                // 0.25, which is green. Zero questions is caught above, so this never divides by
                // zero.
                nbObservations.toDouble() / nbQuestions >= 0.66 -> R.drawable.circle_red
                nbObservations.toDouble() / nbQuestions >= 0.33 -> R.drawable.circle_orange
                else -> R.drawable.circle_green
            }
        }
}
