/*
 * Shows a choice-list field's current choice text, optionally colors it, and sends taps on the
 * whole row to the view model's onClick callback. bind finds the TextView and stores the model,
 * and updateView reads both; while choice is still null, updateView cannot set any text.
 */
package com.calvera.lib.formengine.view.viewHolder.form.formChoiceList

import android.view.View
import android.widget.TextView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.view.viewHolder.form.BaseFormFieldViewHolder
import com.calvera.lib.formengine.viewModel.formChoiceList.ChoiceListViewModel

class FormChoiceListViewHolder(contentView: View): BaseFormFieldViewHolder<ChoiceListViewModel>(contentView) {
    private var choice: TextView? = null

    override fun updateView() {
        super.updateView()

        choice?.text = viewModel?.choiceText
        // The color value is converted with toInt before use; when it is null, the text keeps
        // whatever color it already had.
        viewModel?.selectedValueColor?.let {
            choice?.setTextColor(it.toInt())
        }
        // The listener looks up viewModel at tap time, so it passes whichever model is bound when
        // the tap happens, not the one present at setup.
        itemView.setOnClickListener {
            viewModel?.let {
                it.onClick?.invoke(it)
            }
        }
    }

    override fun bind(viewModel: ChoiceListViewModel, isFocusRequested: Boolean) {
        super.bind(viewModel, isFocusRequested)

        choice = getContent()?.findViewById(R.id.view_form_field_choice_list_choice)

        this.viewModel = viewModel
    }
}
