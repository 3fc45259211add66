package com.calvera.inspection.module.observation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.model.realm.Observation

/**
 * Base for observation card holders, so the adapter can bind any implementation through one view
 * model type.
 */
abstract class ObservationListCardViewHolder constructor(observationListCardView: View) :
    RecyclerView.ViewHolder(observationListCardView) {
    /**
     *  Interface that receives onClick Events.
     */
    interface Listener {
        // Called on OnClick ItemViewHolder view to react
        fun onItemClick(itemView: View, position: Int, observation: Observation?)
    }

    // Provide access for specialized classes
    abstract val listener: Listener?

    abstract fun bind(viewModel: ObservationListCardViewModel)

}
