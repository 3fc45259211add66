/*
 * Implements the update steps shared by numeric fields. Text is parsed as a float and compared
 * against the minValue and maxValue that subclasses supply. A changed value notifies
 * onValueChanged together with whether it is out of range. The info label shows either the
 * authorised range or the bound that was breached. Non-empty out-of-range text gets an error
 * message. The required tag is visible only while a required field is empty.
 */
package com.calvera.lib.formengine.viewModel.formText

import android.content.Context
import android.text.InputType
import android.view.View
import com.calvera.lib.formengine.R

abstract class FormNumberFieldViewModel(
    fieldName: String?,
    needExtraSpace: Boolean,
    context: Context,
    tag: Int?
) : FormInputTextViewModel(fieldName, needExtraSpace, context, tag) {
    abstract override var value: String
    abstract var maxValue: Float
    abstract var minValue: Float
    abstract var isAuthorisedRange: Boolean

    override var maxLines: Int? = MAXLINES
    override var textDirection = View.TEXT_DIRECTION_LTR
    override var inputType = INPUTTYPE

    override fun needsToBeReviewed(newValue: String): Boolean {
        // Empty or unparsable text counts as 0. For example, "" with minValue 5 is reported as
        // needing review.
        val newFloatValue = newValue.toFloatOrNull() ?: 0f
        return newFloatValue < minValue|| newFloatValue > maxValue
    }

    override fun updateValue(newValue: String){
        if(newValue != value) {
            // The callback fires before the assignment, so a listener reading value still sees the
            // old text.
            onValueChanged?.invoke(newValue,needsToBeReviewed(newValue))
            value = newValue
        }
    }

    override fun updateErrorStateWith(value: String) {
        // Empty text never shows an error, even though needsToBeReviewed treats it as 0.
        errorMessage = if (needsToBeReviewed(value) && value.isNotEmpty()) {
            context.getString(R.string.errorValueOutOfRange)
        } else {
            null
        }
    }

    override fun updateInfoLabelWith(value: String) {
        val numericValue = value.toFloatOrNull() ?: 0f
        val isRtl =
            context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // When both bounds are set, the range is shown for any non-empty value, whether in or out
        // of range. Right-to-left layouts write max first, e.g. min 1 and max 10 give "(10.0 ;
        // 1.0)".
        info = if (isAuthorisedRange && value.isNotEmpty() && isRtl) {
            "($maxValue ; $minValue)"
        }else if(isAuthorisedRange && value.isNotEmpty()){
            "($minValue ; $maxValue)"
        }else if(numericValue < minValue && value.isNotEmpty()) {
            String.format(context.getString(R.string.min_value), minValue.toString())
        } else if(numericValue > maxValue && value.isNotEmpty()){
            String.format(context.getString(R.string.max_value), maxValue.toString())
        }else{
            null
        }
    }

    override fun updateRequiredTagVisibilityWith(newValue: String) {
        val newVisibility = if(isRequired && newValue.isEmpty())
            View.VISIBLE else View.GONE
        // The callback fires only on an actual visibility change, not on every keystroke.
        if(newVisibility != requiredTagVisibility) {
            requiredTagVisibility = newVisibility
            onRequiredVisibilityChanged?.invoke()
        }
    }

    companion object {
        private const val MAXLINES = 1
        private const val TEXTDIRECTION = 3
        private const val INPUTTYPE = InputType.TYPE_CLASS_NUMBER.or(InputType.TYPE_NUMBER_FLAG_DECIMAL)
            .or(InputType.TYPE_NUMBER_FLAG_SIGNED)
    }
}
