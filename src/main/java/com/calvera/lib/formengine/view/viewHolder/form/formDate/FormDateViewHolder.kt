/*
 * Shows a date field's text, optionally colors it, and forwards taps on the row to the view
 * model's onClick callback. bind looks up the date TextView and stores the model, and updateView
 * copies the model's text and color into that view.
 */
package com.calvera.lib.formengine.view.viewHolder.form.formDate

import android.view.View
import android.widget.TextView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.view.viewHolder.form.BaseFormFieldViewHolder
import com.calvera.lib.formengine.viewModel.formDate.FormDateViewModel

class FormDateViewHolder(contentView: View): BaseFormFieldViewHolder<FormDateViewModel>(contentView) {
    private var date: TextView? = null

    override fun updateView() {
        super.updateView()

        date?.text = viewModel?.dateText
        // When selectedValueColor is null, the text keeps its existing color.
        viewModel?.selectedValueColor?.let {
            date?.setTextColor(it.toInt())
        }
        // The listener reads viewModel when tapped, so it always reports the currently bound
        // model.
        itemView.setOnClickListener {
            viewModel?.let {
                it.onClick?.invoke(it)
            }
        }
    }

    override fun bind(viewModel: FormDateViewModel, isFocusRequested: Boolean) {
        super.bind(viewModel, isFocusRequested)

        date = getContent()?.findViewById(R.id.view_form_field_date)

        this.viewModel = viewModel
    }
}
