/*
 * Adds length checking and error feedback to text inputs. updateValue stores each edit, reports
 * changes with a review flag, and drives the invalid-character and too-long highlight spans
 * through two callbacks. Subclasses supply maxTextSize and may override isError and setError.
 */
package com.calvera.lib.formengine.viewModel.formText

import android.content.Context
import android.view.View

import com.calvera.lib.formengine.R

/**
 * defines a [FormInputTextViewModel] that is used by text elements.
 *
 * it also uses error feedback.
 */
abstract class FormTextFieldViewModel(
    fieldName: String?,
    needExtraSpace: Boolean,
    context: Context,
    tag: Int?,
    private val maxLengthExceededSpan: Any,
    val invalidCharacterSpans: MutableList<Any>
) :
    FormInputTextViewModel(fieldName, needExtraSpace, context, tag) {

    open fun setError() {}

    open fun isError(newValue: String): Boolean {
        return false
    }

    override fun updateValue(newValue: String) {
        // Nothing happens, not even storing the value, until both onBadValueDetected and
        // clearError have been assigned.
        if (onBadValueDetected == null) return
        if (clearError == null) return

        // The comparison runs before value is overwritten below, so onValueChanged fires only for
        // a real change.
        if (newValue != value) {
            val needsToBeReviewed = needsToBeReviewed(newValue)
            onValueChanged?.invoke(newValue, needsToBeReviewed)
        }
        value = newValue
        val maxLengthExceeded = maxLengthExceeded(newValue)
        if (isError(newValue)) {
            setError()
        } else {
            // With no error, every stored invalid-character span is cleared through the callback
            // and the list is emptied.
            invalidCharacterSpans.forEach { clearError?.invoke(it) }
            invalidCharacterSpans.clear()
        }
        if (maxLengthExceeded) {
            maxTextSize?.let {
                // Passes the span, the limit and the current length, so 12 characters against a
                // limit of 10 gives (span, 10, 12).
                onBadValueDetected?.invoke(maxLengthExceededSpan, it, value.length)
            }
        } else {
            clearError?.invoke(maxLengthExceededSpan)
        }
    }

    var onBadValueDetected: ((Any, Int, Int) -> Unit)? = null

    var clearError: ((Any) -> Unit)? = null

    /**
     * This is false when there is no limit. With a limit of 10, 11 characters exceed it but 10 do
     * not.
     */
    fun maxLengthExceeded(newValue: String): Boolean =
        maxTextSize?.let { newValue.length > it } ?: false

    override fun needsToBeReviewed(newValue: String): Boolean =
        (newValue.isEmpty() && isRequired) || maxLengthExceeded(newValue)

    override fun updateErrorStateWith(value: String) {
        val maxLengthExceeded = maxLengthExceeded(value)
        when {
            maxLengthExceeded -> {
                errorMessage = context.getString(R.string.errorTextTooLong)
            }
            !maxLengthExceeded -> {
                errorMessage = null
            }
        }
    }

    override fun updateInfoLabelWith(value: String) {
        info = if (maxTextSize != null && value.isNotEmpty())
            "${value.length} / ${maxTextSize}"
        else
            null
    }

    override fun updateRequiredTagVisibilityWith(newValue: String) {
        // The tag shows only for a required field that is still empty, and the callback runs only
        // when the visibility actually changes.
        val actualValue = if (newValue.isNotEmpty() || !isRequired) View.GONE else View.VISIBLE
        if (actualValue != requiredTagVisibility) {
            requiredTagVisibility = actualValue
            onRequiredVisibilityChanged?.invoke()
        }
    }

    abstract val maxTextSize: Int?
}
