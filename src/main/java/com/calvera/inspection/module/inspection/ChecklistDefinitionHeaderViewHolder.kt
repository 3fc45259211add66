/*
 * Holds one inflated section-header row and shows its title in upper case. create inflates the row
 * layout without attaching it to the parent and leaves that to the RecyclerView.
 */
package com.calvera.inspection.module.inspection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R

class ChecklistDefinitionHeaderViewHolder(private val checklistDefinitionDetailsHeaderView: View) : RecyclerView.ViewHolder(checklistDefinitionDetailsHeaderView) {

    fun bind(title: String) {
        // The no-argument toUpperCase follows the device's default locale.
        this.checklistDefinitionDetailsHeaderView.findViewById<TextView>(R.id.title).text = title.toUpperCase()
    }

    companion object {
        fun create(parent: ViewGroup): ChecklistDefinitionHeaderViewHolder {
            return ChecklistDefinitionHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.checklist_definition_list_header, parent, false))
        }
    }
}
