/*
 * Section header row: create inflates the header layout without attaching it to the parent, and
 * bind shows the given title in upper case.
 */
package com.calvera.inspection.module.checklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.R

import java.util.Locale

class QuestionListHeaderViewHolder(private val questionListHeaderView: View) : RecyclerView.ViewHolder(questionListHeaderView) {
    fun bind(title: String) {
        val titleTextView = questionListHeaderView.findViewById<TextView>(R.id.title)
        // Uppercases with the device's default locale, so the same title can render differently
        // across locales.
        titleTextView.text = title.uppercase(Locale.getDefault())
    }

    companion object {
        fun create(parent: ViewGroup): QuestionListHeaderViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.question_section_list_header,
                    parent,
                    false
                )
            return QuestionListHeaderViewHolder(
                view
            )
        }
    }
}
