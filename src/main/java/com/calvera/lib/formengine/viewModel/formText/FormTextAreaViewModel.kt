/*
 * Builds the view model for a multi-line text area from a FormTextAreaField. It takes the field's
 * size limit and its required flag for the given input mode, and fixes the input type to
 * multi-line text. It then passes the starting value to the inherited updateDataWith.
 */
package com.calvera.lib.formengine.viewModel.formText

import android.content.Context
import android.text.InputType
import android.text.style.BackgroundColorSpan

import androidx.core.content.ContextCompat

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.factory.fields.FormTextAreaField
import com.calvera.lib.formengine.model.form.InputMode

/**
 * extension of [FormTextFieldViewModel] for multi-line text area fields
 */
class FormTextAreaViewModel(
    field: FormTextAreaField,
    value: String,
    needExtraSpace: Boolean,
    context: Context,
    tag: Int?,
    maxLengthExceededSpan: Any = BackgroundColorSpan(ContextCompat.getColor(context, R.color.errorSecondaryColor)),
    invalidCharacterSpans: MutableList<Any> = mutableListOf(),
    inputMode: InputMode
) : FormTextFieldViewModel(field.displayName, needExtraSpace, context, tag, maxLengthExceededSpan, invalidCharacterSpans) {

    override var value: String = value

    override var maxLines: Int? = null
    override var maxTextSize: Int? = null

    override var inputType = INPUTTYPE

    companion object {
        private const val INPUTTYPE = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }

    init {
        maxTextSize = field.maxTextSize
        inputType = INPUTTYPE

        // Whether the field is required depends on the input mode, so one field can be required in
        // one mode and optional in another.
        isRequired = field.required(inputMode)

        // This runs last so that maxTextSize and isRequired, set just above, are already in place
        // when the starting value is processed.
        updateDataWith(this.value)
    }
}
