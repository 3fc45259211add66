/*
 * Shows Realm inspection results in a RecyclerView. The results assigned to the data source set
 * the item count, and each bind wraps one inspection in a card view model. Each new holder keeps
 * the click listener that was set when it was created, so set onItemClickListener before the list
 * creates its holders.
 */
package com.calvera.inspection.module.home

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.model.realm.Inspection
import io.realm.RealmResults

/**
 * The Inspection List Adapter which displays the inspection in a list.
 */
class InspectionListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Data source.
     */
    var inspectionListDataSource: RealmResults<Inspection>? = null
        set(value) {
            // Assigning null is ignored, so the list keeps its current results. A non-null value
            // replaces them and redraws every row.
            if (value != null) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Card listener to implement action on [RecyclerView] item.
     */
    var onItemClickListener: InspectionListCardViewHolder.OnClickListener? = null

    override fun getItemCount(): Int {
        return inspectionListDataSource?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InspectionListCardViewHolder) {
            val inspectionListResults = inspectionListDataSource
            // Skips positions past the end of the results and skips null elements.
            if (inspectionListResults != null && inspectionListResults.size > position) {
                inspectionListResults[position]?.let {
                    holder.bind(InspectionListCardViewModel(context, it))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InspectionListCardViewHolder.create(parent, onItemClickListener)
    }
}
