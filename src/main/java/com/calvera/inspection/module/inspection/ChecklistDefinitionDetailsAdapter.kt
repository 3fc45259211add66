/*
 * Shows one flat list that mixes section headers and questions in a RecyclerView, reading counts,
 * row kinds and titles from a ChecklistDefinitionDetailsDataSource. getItemViewType asks the data
 * source whether a position holds a section and returns the matching ViewType ordinal.
 * onCreateViewHolder turns that ordinal into a header or question holder. onBindViewHolder then
 * checks the holder's class to fetch and bind the right title.
 */
package com.calvera.inspection.module.inspection

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R

class ChecklistDefinitionDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType {Header, Value}

    private lateinit var _checklistDefinitionDetailsDataSource : ChecklistDefinitionDetailsDataSource
    /**
     * Assigning null is ignored and the previous source stays in place; a non-null value is stored
     * in both the lateinit backing property and this property, then every row is redrawn.
     */
    var checklistDefinitionDetailsDataSource: ChecklistDefinitionDetailsDataSource? = null
        set(value) {
            if(value != null) {
                _checklistDefinitionDetailsDataSource = value
                field = _checklistDefinitionDetailsDataSource
                notifyDataSetChanged()
            }
        }



    override fun getItemCount(): Int {
        return _checklistDefinitionDetailsDataSource.nbItem
    }


    override fun getItemViewType(position: Int): Int {
        return when {
            _checklistDefinitionDetailsDataSource.isHeaderAt(position) -> ViewType.Header.ordinal
            else -> ViewType.Value.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is ChecklistDefinitionHeaderViewHolder -> {
                // Headers after the first row get the shadow background, while a header at
                // position 0 stays plain white.
                if(position > 0) {
                    holder.itemView.setBackgroundResource(R.drawable.last_cell_list_shadow_background)
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE)
                }
                val section = _checklistDefinitionDetailsDataSource.getHeaderTitleAt(position)
                // A section with a null title shows an empty string.
                holder.bind(section.title ?: "")
            }
            holder is ChecklistDefinitionQuestionViewHolder -> {
                holder.itemView.setBackgroundColor(Color.WHITE)
                holder.bind(_checklistDefinitionDetailsDataSource.getQuestionAt(position).title ?: "")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.Header.ordinal -> ChecklistDefinitionHeaderViewHolder.create(parent)
            ViewType.Value.ordinal -> ChecklistDefinitionQuestionViewHolder.create(parent)
            else -> ChecklistDefinitionQuestionViewHolder.create(parent)
        }
    }

}
