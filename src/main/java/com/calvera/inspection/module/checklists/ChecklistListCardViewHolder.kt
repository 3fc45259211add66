/*
 * Displays one checklist card from a ChecklistListCardViewModel and reports card clicks to an
 * optional listener. create inflates the checklist_list_item layout without attaching it to the
 * parent. bind then writes the model's title, progress circle and text, observation count, object
 * name and sync icon into the views each time the row is bound.
 */
package com.calvera.inspection.module.checklists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.ui.progresscircle.ProgressCircle
import com.calvera.inspection.utils.OnOneClickListener

class ChecklistListCardViewHolder (private val checklistListCardView: View, private val listener: OnClickListener?)
    : RecyclerView.ViewHolder(checklistListCardView) {

    fun bind(viewModel: ChecklistListCardViewModel) {
        checklistListCardView.findViewById<TextView>(R.id.title).text = viewModel.title
        checklistListCardView.findViewById<ProgressCircle>(R.id.progress_circle).setPercentage(viewModel.progressPercentage)
        checklistListCardView.findViewById<TextView>(R.id.progress_percent).text = viewModel.progress
        checklistListCardView.findViewById<TextView>(R.id.observation_nb).text = viewModel.observationsNumber
        checklistListCardView.findViewById<TextView>(R.id.inspected_object_label).text = viewModel.inspectedObjectName
        checklistListCardView.findViewById<ImageView>(R.id.sync_icon).setImageResource(viewModel.syncIcon)
        checklistListCardView.isClickable = true
        checklistListCardView.isFocusable = true
        // Each bind replaces the previous click listener, so a recycled card reports the checklist
        // it currently shows.
        checklistListCardView.findViewById<ConstraintLayout>(R.id.card_view).setOnClickListener(object : OnOneClickListener() {
            override fun onOneClick(v : View) {
                // layoutPosition is read when the click happens, not at bind time. With no
                // listener, the click does nothing.
                listener?.onItemClick(checklistListCardView, layoutPosition, viewModel.checklist)
            }
        })
    }

    companion object {
        /**
         * The listener defaults to null, which gives a card whose clicks are ignored.
         */
        fun create(parent: ViewGroup, listener: OnClickListener? = null) : ChecklistListCardViewHolder {
            val layout = LayoutInflater.from(parent.context)
                    .inflate(R.layout.checklist_list_item, parent, false)
            return ChecklistListCardViewHolder(layout, listener)
        }
    }

    interface OnClickListener {
        fun onItemClick(itemView: View, position: Int, checklist: Checklist?)
    }
}
