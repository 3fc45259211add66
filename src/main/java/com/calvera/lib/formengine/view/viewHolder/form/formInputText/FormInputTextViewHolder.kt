/*
 * Connects an editable text field to a FormInputTextViewModel. bind finds and tags the EditText,
 * sends typed text to the model through one reusable watcher, and shows or hides the keyboard as
 * focus changes. updateView copies the model's value, hint, line limit, input type and direction
 * into the EditText and handles the keyboard's "Next" action. The class is open, so subclasses can
 * add their own wiring after super.bind.
 */
package com.calvera.lib.formengine.view.viewHolder.form.formInputText

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormInputTextWatcher
import com.calvera.lib.formengine.utils.view.hideKeyboard
import com.calvera.lib.formengine.utils.view.showKeyboard
import com.calvera.lib.formengine.view.viewHolder.form.BaseFormFieldViewHolder
import com.calvera.lib.formengine.viewModel.formText.FormInputTextViewModel

open class FormInputTextViewHolder<T: FormInputTextViewModel>(contentView: View) : BaseFormFieldViewHolder<T>(contentView) {
    /**
     * A single watcher per holder lets bind remove it before adding it, so repeated binds never
     * attach it twice.
     */
    private val textWatcher = FormInputTextWatcher()

    var editText: EditText? = null

    override fun updateView() {
        super.updateView()

        // "Next" moves focus only to the field whose tag follows this one; otherwise the keyboard is closed
        editText?.setOnEditorActionListener { currentEditor, i, _ ->
            if (i == EditorInfo.IME_ACTION_NEXT) {
                val newEditor = currentEditor.focusSearch(View.FOCUS_DOWN)
                if (newEditor != null) {
                    val newEditorTag = newEditor.tag
                    val currentEditorTag = currentEditor.tag
                    // For example, a current tag of 3 matches only a next view tagged 4. A tag
                    // that is not an Int gives null and never matches. Both branches return true,
                    // so the action counts as handled.
                    if (newEditorTag == (currentEditorTag as? Int)?.inc()){
                        newEditor.requestFocus()
                        true
                    } else {
                        currentEditor.hideKeyboard()
                        true
                    }
                } else false
            } else false
        }

        viewModel?.let { viewModel: FormInputTextViewModel ->
            editText?.setText(viewModel.value)
            editText?.hint = viewModel.placeholder
            // When maxLines is null, the EditText keeps its previous limit.
            viewModel.maxLines?.let {
                editText?.maxLines = it.toInt()
            }
            editText?.inputType = viewModel.inputType
            editText?.textDirection = viewModel.textDirection

            // Alignment is always view-start, whatever the model holds.
            editText?.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
    }

    override fun bind(viewModel: T, isFocusRequested: Boolean) {
        super.bind(viewModel, isFocusRequested)

        // The callback reads this.viewModel, not the parameter, so it acts on whichever model is
        // bound when it runs. It does nothing while requiredTagVisibility is null.
        viewModel.onRequiredVisibilityChanged = {
            this.viewModel?.requiredTagVisibility?.let { visibility ->
                requiredTag?.visibility = visibility
            }
        }

        editText = getContent()?.findViewById(R.id.view_form_input_text_edit_text)
        // The Next handler in updateView compares this tag.
        editText?.tag = viewModel.tag

        editText?.removeTextChangedListener(textWatcher)
        editText?.addTextChangedListener(textWatcher)
        // The callback is reassigned on every bind, so edits go to the newly bound model and not
        // to an earlier one.
        textWatcher.textChanged = { value ->
            viewModel.onTextChanged(value)
        }

        // This focus request comes before this bind's focus listener is set below.
        if (isFocusRequested)
            editText?.requestFocus()

        editText?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                view.showKeyboard()
            else
                view.hideKeyboard()
        }

        this.viewModel = viewModel
    }
}
