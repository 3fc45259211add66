/*
 * Renders one checklist definition row in a RecyclerView list: the title, with search matches
 * styled when spans are given, a checkbox and an info icon. bind reads and writes selection
 * through ChecklistDefinitionListViewModel, so a tap on the checkbox or the row flips the model
 * first and then copies the model back into the checkbox. Clicks are reported to the optional
 * OnClickListener with the holder's layout position and the definition. create inflates the row
 * layout for a parent list.
 */
package com.calvera.inspection.module.inspection

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.R
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.utils.OnOneClickListener
import com.calvera.lib.fox.SearchSpan

/**
 * The listener may be null; taps then still toggle selection, but nothing is notified.
 */
class ChecklistDefinitionListViewHolder(
        private val checklistDefinitionView: View,
        private val listener: OnClickListener?) : RecyclerView.ViewHolder(checklistDefinitionView) {
    fun bind(viewModel: ChecklistDefinitionListViewModel, spans: List<SearchSpan>? = null) {
        // A null spans list shows the plain title, while a non-null one goes through
        // spannableTitle for match styling.
        if (spans == null) {
            checklistDefinitionView.findViewById<TextView>(R.id.title).text = viewModel.title
        } else {
            val spannableTitle = spannableTitle(viewModel, spans)

            checklistDefinitionView.findViewById<TextView>(R.id.title).text = spannableTitle
        }

        checklistDefinitionView.findViewById<CheckBox>(R.id.checkbox).isChecked = viewModel.checked

        // Read-only rows hide the checkbox and get no toggle handlers, so their selection cannot
        // be changed from this row.
        if (!viewModel.readOnly) {
            checklistDefinitionView.findViewById<CheckBox>(R.id.checkbox).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewModel.checked = !viewModel.checked
                    // A tap on a CheckBox has already flipped it by itself, so isChecked is set
                    // again from the model to keep the box equal to the stored selection.
                    checklistDefinitionView.findViewById<CheckBox>(R.id.checkbox).isChecked = viewModel.checked
                    listener?.onItemClick(checklistDefinitionView, layoutPosition, viewModel.checklistDefinition)
                }
            })

            // A tap anywhere on the row does the same toggle and notification as a tap on the
            // checkbox.
            checklistDefinitionView.findViewById<ConstraintLayout>(R.id.list_item).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    viewModel.checked = !viewModel.checked
                    checklistDefinitionView.findViewById<CheckBox>(R.id.checkbox).isChecked = viewModel.checked
                    listener?.onItemClick(checklistDefinitionView, layoutPosition, viewModel.checklistDefinition)
                }
            })
        } else {
            checklistDefinitionView.findViewById<CheckBox>(R.id.checkbox).visibility = View.GONE
        }

        // The info icon is wired whether or not the row is read-only.
        checklistDefinitionView.findViewById<ImageView>(R.id.info).setOnClickListener(object : OnOneClickListener() {
            override fun onOneClick(v: View) {
                listener?.onInfoClick(checklistDefinitionView, layoutPosition, viewModel.checklistDefinition)
            }
        })
    }

    /**
     * Each span styles title characters from begin up to but not including end, so a span of 0 to
     * 4 on "Fire safety" styles "Fire".
     */
    private fun spannableTitle(viewModel: ChecklistDefinitionListViewModel, spans: List<SearchSpan>): CharSequence {
        val title = SpannableString(viewModel.title)

        lateinit var boldTitle: SpannableString

        spans.forEach { span ->
            title.apply {
                boldTitle = this
                setSpan(TextAppearanceSpan(checklistDefinitionView.context, R.style.search_span), span.begin, span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // boldTitle is only assigned inside the loop, so spans must not be empty here.
        return boldTitle
    }

    interface OnClickListener {
        fun onItemClick(itemView: View, position: Int, checklistDefinition: ChecklistDefinition?)
        fun onInfoClick(itemView: View, position: Int, checklistDefinition: ChecklistDefinition?)
    }

    companion object {
        /**
         * Inflating with attachToRoot false leaves adding the row to the RecyclerView itself.
         */
        fun create(parent: ViewGroup, listener: OnClickListener? = null): ChecklistDefinitionListViewHolder {
            return ChecklistDefinitionListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.checklist_definition_list_item, parent, false), listener)
        }
    }
}
