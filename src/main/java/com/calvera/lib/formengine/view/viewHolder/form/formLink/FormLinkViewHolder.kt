/*
 * Shows a form field that acts as a link. bind finds the answer TextView inside the field content
 * and stores the view model. updateView fills in the answer text, applies the optional
 * selected-value color and makes the whole row invoke the view model's onClick.
 */
package com.calvera.lib.formengine.view.viewHolder.form.formLink

import android.view.View
import android.widget.TextView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.view.viewHolder.form.BaseFormFieldViewHolder
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModel

/**
 * ViewHolder to show a formLink
 */
class FormLinkViewHolder(contentView: View) : BaseFormFieldViewHolder<FormLinkViewModel>(contentView) {

    private var answer: TextView? = null

    override fun updateView() {
        super.updateView()
        answer?.text = viewModel?.getAnswerText()
        // When selectedValueColor is null, the text keeps whatever color it already had.
        viewModel?.selectedValueColor?.let { color ->
            answer?.setTextColor(color)
        }
        // The view model is read when the click happens, not at bind time, and is passed to its
        // own onClick callback.
        itemView.setOnClickListener { _ ->
            viewModel?.let { it.onClick?.invoke(it) }
        }
    }

    override fun bind(viewModel: FormLinkViewModel, isFocusRequested: Boolean) {
        super.bind(viewModel, isFocusRequested)
        answer = getContent()?.findViewById(R.id.view_form_field_link_answer)
        this.viewModel = viewModel
    }
}
