/*
 * Inflates one action plan row and fills its name text and sync icon from an
 * ActionPlanListViewModel. Clicks go through OnOneClickListener to the optional OnClickListener
 * given at creation, along with the row's layout position and its ActionPlanData.
 */
package com.calvera.inspection.module.observation.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.utils.OnOneClickListener

class ActionPlanListViewHolder(
    private val actionPlanListView: View,
    private val listener: OnClickListener?
) : RecyclerView.ViewHolder(actionPlanListView) {

    companion object {
        fun create(
            parent: ViewGroup,
            listener: OnClickListener? = null
        ): ActionPlanListViewHolder {
            // Inflates with attachToRoot false, since RecyclerView adds the view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.action_plan_list_item, parent, false)
            return ActionPlanListViewHolder(view, listener)
        }
    }

    fun bind(viewModel: ActionPlanListViewModel) {
        var view: TextView
        var icon: ImageView

        view = actionPlanListView.findViewById(R.id.ap_name)
        view.text = viewModel.title

        icon = actionPlanListView.findViewById(R.id.ap_sync)
        icon.setImageResource(viewModel.syncImg)

        // Each bind replaces the row's click listener, so a recycled row reports the plan bound
        // last. layoutPosition is read at click time rather than at bind time.
        actionPlanListView.setOnClickListener(object : OnOneClickListener() {
            override fun onOneClick(v: View) {
                listener?.onItemClick(actionPlanListView, layoutPosition, viewModel.actionPlanData)
            }
        })
    }

    interface OnClickListener {
        fun onItemClick(
            itemView: View,
            position: Int,
            actionPlanData: ActionPlanData?
        )
    }
}
