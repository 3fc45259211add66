/*
 * Gives a FormTextFieldViewModel callbacks that add and remove spans on the EditText's text, so
 * the model can mark bad ranges and clear them later. updateValue runs last, after the base bind
 * has set up the EditText and after both callbacks exist.
 */
package com.calvera.lib.formengine.view.viewHolder.form.formInputText

import android.text.Spannable
import android.view.View
import com.calvera.lib.formengine.viewModel.formText.FormTextFieldViewModel

class FormTextViewHolder(contentView: View) : FormInputTextViewHolder<FormTextFieldViewModel>(contentView){

    override fun bind(viewModel: FormTextFieldViewModel, isFocusRequested: Boolean) {
        super.bind(viewModel, isFocusRequested)

        // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge of the marked range falls
        // outside the span.
        viewModel.onBadValueDetected = { span: Any, start: Int, end: Int ->
            editText?.text?.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        viewModel.clearError = { span ->
            editText?.text?.removeSpan(span)
        }
        // The model re-checks its current value only once the span callbacks are in place.
        viewModel.updateValue(viewModel.value)
    }
}
