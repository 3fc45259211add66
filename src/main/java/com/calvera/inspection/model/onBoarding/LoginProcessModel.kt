/*
 * Tracks which download step of the login sync is running and derives, from that mutable step, a
 * progress label and a subtitle each time they are read.
 */
package com.calvera.inspection.model.onBoarding

import android.content.Context
import com.calvera.inspection.R

class LoginProcessModel(private val context: Context, private val maxStep: Int) {

    var step = 0

    /**
     * With step 2 and maxStep 5 this reads "2/5".
     */
    val progressText: String
        get() = step.toString() + "/" + maxStep.toString()

    val subtitleText: String
        get() = when (step) {
            1 -> context.getString(R.string.downloadingInspections)
            2 -> context.getString(R.string.downloadingChecklists)
            3 -> context.getString(R.string.downloadingQuestions)
            4 -> context.getString(R.string.downloadingAnswers)
            5 -> context.getString(R.string.downloadingObservations)
            else -> context.getString(R.string.downloading)
        }

}
