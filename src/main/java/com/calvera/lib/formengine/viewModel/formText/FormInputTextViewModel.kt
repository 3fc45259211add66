/*
 * Defines the common base for text input field view models. Text from the view enters through
 * onTextChanged, which passes changed text to updateDataWith. That method runs four abstract steps
 * in a fixed order: store the value, refresh the info label, refresh the error state, then refresh
 * the required tag. Subclasses supply the value storage and every step. The onValueChanged and
 * onRequiredVisibilityChanged callbacks let the host react to those steps.
 */
package com.calvera.lib.formengine.viewModel.formText

import android.content.Context
import android.view.View
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.viewModel.FormFieldElementViewModel

abstract class FormInputTextViewModel(
    fieldName: String?,
    needExtraSpace: Boolean,
    context: Context,
    tag: Int?
) : FormFieldElementViewModel(context, needExtraSpace, tag) {
    /**
     * The value of the field
     */
    abstract var value: String

    /**
     * Formatted once at construction, so a later change to name does not update the placeholder.
     */
    val placeholder: String =
        String.format(this.context.getString(R.string.enterValue) ?: "", fieldName)

    override val contentLayoutId: Int = R.layout.view_form_input_text_field
    open var textDirection: Int = View.TEXT_DIRECTION_LOCALE
    abstract var maxLines: Int?
    abstract var inputType: Int

    var onValueChanged: ((newValue: String, needToBeReviewed: Boolean)->Unit)? = null
    var onRequiredVisibilityChanged: (()->Unit)? = null

    init {
        this.name = fieldName
    }

    fun onTextChanged(s: CharSequence?) {
        // Text equal to the stored value is ignored, so echoing the current value back from the
        // view triggers no update or callbacks.
        if(s.toString() != value) {
            updateDataWith(s.toString())
        }
    }

    fun updateDataWith(newValue: String) {
        // The value is stored first because some subclass steps read this.value rather than their
        // argument.
        updateValue(newValue)
        updateInfoLabelWith(newValue)
        updateErrorStateWith(newValue)
        updateRequiredTagVisibilityWith(newValue)
    }

    abstract fun updateValue(newValue: String)

    abstract fun updateErrorStateWith(value: String)

    abstract fun updateInfoLabelWith(value: String)

    abstract fun updateRequiredTagVisibilityWith(newValue: String)

    abstract fun needsToBeReviewed(newValue: String): Boolean
}
