/*
 * Shows a list of ActionPlanData rows in a RecyclerView, wrapping each item in an
 * ActionPlanListViewModel when it is bound. The adapter hands onItemClickListener to each new
 * ActionPlanListViewHolder, so the listener must be set before rows are created; holders made
 * earlier keep the old one.
 */
package com.calvera.inspection.module.observation.details

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ActionPlanListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ActionPlanListViewHolder.OnClickListener? = null

    /**
     * Assigning null is ignored and keeps the old list, while any non-null list redraws every row.
     */
    var actionPlanListDataSource: List<ActionPlanData>? = null
        set(value) {
            if (value != null) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int {
        return actionPlanListDataSource?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ActionPlanListViewHolder.create(parent, onItemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActionPlanListViewHolder
            && actionPlanListDataSource != null
            && actionPlanListDataSource!!.size > position
        ) {
            holder.bind(ActionPlanListViewModel(actionPlanListDataSource!![position]))
        }
    }
}
