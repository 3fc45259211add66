/*
 * Routes list clicks to the ObservationsFragmentManager. The floating button requests a details
 * fragment with a null id, and tapping a card passes that observation's id.
 */
package com.calvera.inspection.module.observation.multipleObservations

import android.view.View

import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.module.observation.ObservationListCardViewHolder
import com.calvera.inspection.module.observation.details.ObservationsFragmentManager

class MultipleObservationsListListeners(private val observationsFragmentManager: ObservationsFragmentManager?) : ObservationListCardViewHolder.Listener, View.OnClickListener {
    override fun onClick(v: View?) {
        observationsFragmentManager?.addObservationDetailsFragment(null)
    }

    /**
     * Nothing happens when the observation or its id is null.
     */
    override fun onItemClick(itemView: View, position: Int, observation: Observation?) {
        observation?.id?.let {
            observationsFragmentManager?.addObservationDetailsFragment(it)
        }
    }
}
