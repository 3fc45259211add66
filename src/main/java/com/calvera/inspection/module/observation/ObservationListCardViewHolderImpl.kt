/*
 * Binds one observation row of the list. create inflates the observation_item layout with an
 * optional click listener. bind then copies the title, solved text and icon, action-plan count,
 * cloud icon and visibilities from an ObservationListCardViewModel onto the views. Clicks on the
 * card container go to the listener with the row's position and the bound Observation.
 */
package com.calvera.inspection.module.observation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvera.inspection.R
import com.calvera.inspection.utils.OnOneClickListener

class ObservationListCardViewHolderImpl(
    private val observationListCardView: View,
    override val listener: ObservationListCardViewHolder.Listener?,
) : ObservationListCardViewHolder(observationListCardView) {

    override fun bind(viewModel: ObservationListCardViewModel) {
        // Each lookup uses a safe call, so if the layout lacks one of these ids, that field is
        // skipped instead of failing.
        observationListCardView.findViewById<TextView>(R.id.title)?.text = viewModel.title
        observationListCardView.findViewById<TextView>(R.id.txt_solved)?.text = viewModel.solvedString
        observationListCardView.findViewById<ImageView>(R.id.img_solved)?.setImageResource(viewModel.solvedImg)
        observationListCardView.findViewById<TextView>(R.id.nb_action_plan)?.text = viewModel.actionPlanString
        observationListCardView.findViewById<ImageView>(R.id.img_ap)?.setImageResource(R.drawable.ic_action_plan)
        observationListCardView.findViewById<ImageView>(R.id.img_cloud)?.setImageResource(viewModel.cloudImage)
        // The count text and its icon share one visibility, so hiding action plans removes both.
        observationListCardView.findViewById<TextView>(R.id.nb_action_plan)?.visibility = viewModel.actionPlanVisibility
        observationListCardView.findViewById<ImageView>(R.id.img_ap)?.visibility = viewModel.actionPlanVisibility

        // A new listener is set on each bind and replaces the one left from the previous item this
        // recycled view showed.
        observationListCardView.findViewById<ConstraintLayout>(R.id.card_view)?.setOnClickListener(object : OnOneClickListener() {
            override fun onOneClick(v: View) {
                // layoutPosition is read when the click happens, not when the row was bound.
                listener?.onItemClick(observationListCardView, layoutPosition, viewModel.observation)
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup, listener: ObservationListCardViewHolder.Listener? = null): ObservationListCardViewHolderImpl {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.observation_item, parent, false)
            return ObservationListCardViewHolderImpl(itemView, listener)
        }
    }
}
