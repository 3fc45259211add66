/*
 * Shows a single question title as a row of the checklist definition details list: create inflates
 * checklist_definition_details_list_item without attaching it, leaving the RecyclerView to add it,
 * and bind writes the given title into its title TextView.
 */
package com.calvera.inspection.module.inspection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.R

class ChecklistDefinitionQuestionViewHolder(private val checklistDefinitionQuestionView: View) : RecyclerView.ViewHolder(checklistDefinitionQuestionView) {
    fun bind(title: String) {
        checklistDefinitionQuestionView.findViewById<TextView>(R.id.title).text = title
    }

    companion object {
        fun create(parent: ViewGroup): ChecklistDefinitionQuestionViewHolder {
            return ChecklistDefinitionQuestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.checklist_definition_details_list_item, parent, false))
        }
    }
}
