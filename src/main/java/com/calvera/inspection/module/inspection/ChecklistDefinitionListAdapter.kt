/*
 * Shows a list of ChecklistDefinition rows. For each bound row it builds a
 * ChecklistDefinitionListViewModel from the definition, the shared inspection data and the
 * read-only flag. SearchFilter finds the spans of searchQuery in each title and passes them to the
 * holder, but setting searchQuery alone does not redraw any rows.
 */
package com.calvera.inspection.module.inspection

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.lib.fox.SearchFilter

class ChecklistDefinitionListAdapter(private val inspectionData: InspectionData, private val readOnly: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null assignments are ignored; a new list redraws every row.
     */
    var checklistDefinitionListDataSource: List<ChecklistDefinition>? = null
        set(value) {
            if (value != null) {
                field = value
                notifyDataSetChanged()
            }
        }

    var listener: ChecklistDefinitionListViewHolder.OnClickListener? = null

    var searchQuery: String? = null

    override fun getItemCount(): Int {
        return checklistDefinitionListDataSource?.count() ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataSource = checklistDefinitionListDataSource
        // Binding is skipped when the position is past the end of the current list, so the holder
        // keeps its earlier content.
        if(holder is ChecklistDefinitionListViewHolder && dataSource != null && dataSource.count() > position) {
            val viewModel = ChecklistDefinitionListViewModel(dataSource[position], inspectionData, readOnly)
            holder.bind(viewModel, SearchFilter.findSearchSpans(viewModel.title, searchQuery))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses one holder type, and each holder receives the listener as it stands at
        // creation, so a listener set later reaches only holders created afterwards.
        return ChecklistDefinitionListViewHolder.create(parent, listener)
    }
}
