/*
 * Renders the section header shown above each inspection's observations. bind builds one line from
 * the upper-cased inspection title and its site name. create inflates the
 * question_section_list_header layout.
 */
package com.calvera.inspection.module.observation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Inspection

class ObservationListHeaderViewHolder(private val questionListHeaderView: View) :
    RecyclerView.ViewHolder(questionListHeaderView) {

    fun bind(inspection: Inspection) {
        // Only the title is upper-cased. Title Plant A with site North gives PLANT A (North). With
        // no site name, the result is PLANT A followed by a space. A null title gives a space
        // before (North).
        val headerTitle = buildString {
            append(inspection.title?.toUpperCase() ?: "")
            append(" ")
            append(if (inspection.site?.name != null) {
                "(${inspection.site?.name})"
            } else {
                ""
            })
        }

        questionListHeaderView.findViewById<TextView>(R.id.title).text = headerTitle
    }

    companion object {

        fun create(parent: ViewGroup): ObservationListHeaderViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.question_section_list_header, parent, false)
            return ObservationListHeaderViewHolder(itemView)
        }
    }
}
