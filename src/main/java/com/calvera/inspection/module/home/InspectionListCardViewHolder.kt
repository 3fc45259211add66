/*
 * Inflates one inspection card and fills it from a card view model: title, site, due date,
 * progress circle and percent, observation count and sync icon. Clicks on the inner card view pass
 * through OnOneClickListener to the optional OnClickListener, along with the holder's layout
 * position and the bound inspection. Holders are reused for different rows, so bind sets every
 * view state it touches on each call, including the due date's visibility.
 */
package com.calvera.inspection.module.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.ui.progresscircle.ProgressCircle
import com.calvera.inspection.utils.OnOneClickListener

class InspectionListCardViewHolder(
    private val inspectionListCardView: View,
    private val listener: OnClickListener?
) :
    RecyclerView.ViewHolder(inspectionListCardView) {

    companion object {
        fun create(
            parent: ViewGroup,
            listener: OnClickListener? = null
        ): InspectionListCardViewHolder {
            // Passing parent with attachToRoot false keeps the parent's layout params while
            // leaving it to RecyclerView to add the view.
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.inspection_list_item, parent, false)

            return InspectionListCardViewHolder(view, listener)
        }
    }

    fun bind(viewModel: InspectionListCardViewModel) {
        inspectionListCardView.findViewById<TextView>(R.id.title).text = viewModel.title
        inspectionListCardView.findViewById<TextView>(R.id.location).text = viewModel.site
        inspectionListCardView.findViewById<TextView>(R.id.due_date).text = viewModel.getDueDate()
        // Marks the due date as selected only when the inspection is overdue, so the view's
        // selected state shows that case.
        inspectionListCardView.findViewById<TextView>(R.id.due_date).isSelected = viewModel.isOverdue
        // getDueDate returns null when there is no end date. A null text shows as empty, so the
        // date view is then hidden.
        if (inspectionListCardView.findViewById<TextView>(R.id.due_date).text.isEmpty()) {
            inspectionListCardView.findViewById<TextView>(R.id.due_date).visibility = View.GONE
        } else {
            // Recycled views may have been hidden by a previous item
            inspectionListCardView.findViewById<TextView>(R.id.due_date).visibility = View.VISIBLE
        }
        inspectionListCardView.findViewById<ProgressCircle>(R.id.progress_circle).setPercentage(viewModel.progressPercentage)
        inspectionListCardView.findViewById<TextView>(R.id.progress_percent).text = viewModel.progress
        inspectionListCardView.findViewById<TextView>(R.id.observation_nb).text = viewModel.observationsNumber
        inspectionListCardView.findViewById<ImageView>(R.id.sync_icon).setImageResource(viewModel.syncIcon)

        inspectionListCardView.apply {
            isClickable = true
            isFocusable = true
            // Each bind replaces the listener, so a click reports the inspection from the latest
            // bind. The position is read when the click happens.
            findViewById<ConstraintLayout>(R.id.card_view).setOnClickListener(object:
                OnOneClickListener() {
                override fun onOneClick(v: View) {
                    listener?.onItemClick(inspectionListCardView, layoutPosition, viewModel.inspection)
                }
            })
        }
    }

    /**
     * Called with the card view, its layout position and the inspection behind it.
     */
    interface OnClickListener {
        fun onItemClick(itemView: View, position: Int, inspection: Inspection?)
    }

}
