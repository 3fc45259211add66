/*
 * Feeds a RecyclerView with observation cards from a Realm result set. The fragment assigns items,
 * and each bind wraps one Observation in a card view model with the context and the action-plan
 * flag. Every created holder gets the same click listener.
 */
package com.calvera.inspection.module.observation.multipleObservations

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.module.observation.ObservationListCardViewHolder
import com.calvera.inspection.module.observation.ObservationListCardViewHolderImpl
import com.calvera.inspection.module.observation.ObservationListCardViewModel

import io.realm.RealmResults

class MultipleObservationsListAdapter(private val context: Context, private val onItemClicked: MultipleObservationsListListeners, private val configurationActionPlans: Boolean) : RecyclerView.Adapter<ObservationListCardViewHolder>() {
    /**
     * Assigning a new set triggers a full rebind of the list, and a null set shows zero rows.
     */
    var items: RealmResults<Observation>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ObservationListCardViewHolder, position: Int) {
        items?.get(position)?.let { holder.bind(ObservationListCardViewModel(it, context, configurationActionPlans)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObservationListCardViewHolderImpl {
        return ObservationListCardViewHolderImpl.create(parent, onItemClicked)
    }
}
