/*
 * Builds a single-line text field view model that also rejects a fixed set of forbidden
 * characters. Any forbidden character makes the text need review and sets an error message listing
 * the set. setError walks every run of forbidden characters in the stored value. For each run it
 * reports a background-color span with its start and exclusive end through onBadValueDetected,
 * then keeps that span in invalidCharacterSpans. Text without forbidden characters falls back to
 * the base error handling.
 */
package com.calvera.lib.formengine.viewModel.formText

import android.content.Context
import android.text.InputType
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.factory.fields.FormSimpleTextField
import com.calvera.lib.formengine.model.form.InputMode

class FormSimpleTextViewModel(
    field: FormSimpleTextField,
    value: String,
    needExtraSpace: Boolean,
    context: Context,
    tag: Int?,
    inputMode: InputMode,
    maxLengthExceededSpan: Any = BackgroundColorSpan(ContextCompat.getColor(context, R.color.errorSecondaryColor)),
    invalidCharacterSpans: MutableList<Any> = mutableListOf()
) : FormTextFieldViewModel(
    field.displayName,
    needExtraSpace,
    context,
    tag,
    maxLengthExceededSpan,
    invalidCharacterSpans
) {

    override var value: String = value

    override var maxTextSize = field.maxTextSize
    override var maxLines: Int? = MAXLINES
    override var inputType: Int = INPUTTYPE


    init {
        isRequired = field.required(inputMode)
        // isRequired is assigned first so the required-tag step sees it.
        updateDataWith(value)
    }


    /**
     * Checks forbidden characters only, while needsToBeReviewed adds them to the base review rule.
     */
    override fun isError(newValue: String): Boolean {
        return FORBIDDEN_CHARACTERS_REGEX.toRegex()
            .containsMatchIn(newValue)
    }

    override fun needsToBeReviewed(newValue: String): Boolean {
        return super.needsToBeReviewed(
            newValue
        ) || FORBIDDEN_CHARACTERS_REGEX.toRegex().containsMatchIn(newValue)
    }

    override fun setError() {
        // Reads the stored value, not a passed argument, so spans match the text kept by
        // updateValue.
        FORBIDDEN_CHARACTERS_REGEX.toRegex()
            .findAll(value)
            .forEach {
                val span =
                    BackgroundColorSpan(ContextCompat.getColor(context, R.color.errorSecondaryColor))
                // Adjacent forbidden characters form one match, so they share one span. range.last
                // is inclusive, hence the +1: a run at indices 2 and 3 yields start 2 and end 4.
                onBadValueDetected?.invoke(span, it.range.first, it.range.last + 1)
                invalidCharacterSpans.add(span)
            }
    }

    override fun updateErrorStateWith(value: String) {
        if (isError(value)) {
            errorMessage = String.format(context.getString(R.string.errorInvalidChar), FORBIDDEN_CHARACTERS)
            // The colour follows the length limit on the stored value, while the
            // forbidden-character message takes the error slot. The info text is re-sent
            // unchanged.
            infoColor = if (maxLengthExceeded(this.value)) {
                ContextCompat.getColor(context, R.color.errorPrimaryColor)
            } else {
                ContextCompat.getColor(context, R.color.textTertiaryColor)
            }
            onInfoChanged?.invoke(info)
        } else {
            super.updateErrorStateWith(value)
        }
    }

    companion object {
        private const val MAXLINES = 1
        private const val INPUTTYPE = InputType.TYPE_CLASS_TEXT
        const val FORBIDDEN_CHARACTERS = "\"\u00a4\u00a6|\u00a7"
        /**
         * Wrapped in a character class with "+", so each match is a run of one or more of these
         * characters.
         */
        private const val FORBIDDEN_CHARACTERS_REGEX = "[$FORBIDDEN_CHARACTERS]+"
    }


}
