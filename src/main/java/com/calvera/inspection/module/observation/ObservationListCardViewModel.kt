/*
 * Turns one Observation into the display values of a list card and reads its strings and plural
 * text from the given Context.
 */
package com.calvera.inspection.module.observation

import android.content.Context
import android.view.View

import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Observation

class ObservationListCardViewModel(
    val observation: Observation, val context: Context, configurationActionPlans: Boolean
) {
    /**
     * This is fixed at construction from the configuration flag. The other properties are getters
     * that are evaluated again on each read.
     */
    val actionPlanVisibility: Int = when {
        configurationActionPlans -> View.VISIBLE
        else -> View.GONE
    }

    val solvedString: String
        get() = when (observation.solved) {
            true -> context.getString(R.string.solved)
            else -> context.getString(R.string.unsolved)
        }

    val solvedImg: Int
        get() = when (observation.solved) {
            true -> R.drawable.ic_btn_solved
            else -> R.drawable.ic_btn_not_solved
        }

    val title: String
        get() = observation.text ?: ""

    val actionPlanString: String
        get() {
            val actionPlansCount =
                observation.actionPlansCount ?: 0
            var nbAP = actionPlansCount
            // The stored count is only used when no action plan is loaded
            if (observation.actionPlans.size != 0 || actionPlansCount <= 0) nbAP = observation.actionPlans.size
            return context.resources.getQuantityString(R.plurals.nbActionPlans, nbAP, nbAP)
        }

    val cloudImage: Int
        get() = if (observation.modifiedSinceLastSynchronization) R.drawable.ic_cloud_red else R.drawable.ic_cloud
}
