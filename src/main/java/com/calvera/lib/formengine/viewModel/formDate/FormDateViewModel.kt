/*
 * Backs a date-picker form row by holding the selected Calendar and deriving the shown text, text
 * colour and required-tag visibility from it. It also turns validation errors of the wrapped
 * FormDateField into localized warning strings. Construction sets the required flag, name and
 * placeholder first, then assigns the initial date through the same setter that update uses later.
 */
package com.calvera.lib.formengine.viewModel.formDate

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.factory.fields.DateValidationError
import com.calvera.lib.formengine.model.factory.fields.FormDateField
import com.calvera.lib.formengine.utils.date.DateUtils
import com.calvera.lib.formengine.viewModel.FormFieldElementViewModel
import java.util.Calendar

class FormDateViewModel(
    private val data: FormDateViewModelData,
    var onClick: ((FormDateViewModel) -> Unit)? = null,
    val dateUtils: DateUtils = data.field.dateUtils
) : FormFieldElementViewModel(data.context, data.needExtraSpace, data.tag) {

    @LayoutRes
    override val contentLayoutId: Int = R.layout.view_form_field_date

    val field: FormDateField
        get() = data.field

    val dateText: String?
        get() = dateUtils.getString(selectedDate).takeIf {
            it != null
        } ?: placeHolder

    val cancelDialogStringResId: Int
        get() {
            // A field with no expression offers "delete" in the cancel dialog, and any non-empty
            // expression offers "reset".
            return if (this.field.expression.isNullOrEmpty()) R.string.delete else R.string.reset
        }

    var selectedValueColor: Int? =
        ContextCompat.getColor(context, R.color.textSecondaryColor)

    var selectedDate: Calendar? = null
        set(value) {
            field = value
            // Every assignment hides the required tag first, so the tag is shown only when the new
            // value is null and the field is required.
            requiredTagVisibility = View.GONE
            selectedValueColor = ContextCompat.getColor(
                context,
                if (field != null) {
                    R.color.textPrimaryColor
                } else {
                    if (isRequired) {
                        requiredTagVisibility = View.VISIBLE
                    }
                    R.color.textSecondaryColor
                }
            )
        }

    private var placeHolder: String

    /**
     * Returns an empty string when newCalendar is null, when verify finds no error, or for an
     * unmatched error type. Otherwise it formats the limit into the message; for OutOfBounds both
     * the min and the max dates are filled in.
     */
    fun getWarningMessage(newCalendar: Calendar?) = field.resolveDateLimits().let {
        newCalendar?.time?.let { newDate ->
            field.verify(newDate)?.let { error ->
                when (error) {
                    is DateValidationError.Past ->
                        context.getString(com.calvera.lib.formengine.R.string.selectDateInPast)

                    is DateValidationError.PastAndAfter ->
                        context.getString(com.calvera.lib.formengine.R.string.selectDateInPastAfter)
                            .format(dateUtils.getString(error.calendar.time))

                    is DateValidationError.Future ->
                        context.getString(com.calvera.lib.formengine.R.string.selectDateInFuture)

                    is DateValidationError.FutureAndBefore ->
                        context.getString(com.calvera.lib.formengine.R.string.selectDateInFutureBefore)
                            .format(dateUtils.getString(error.calendar.time))

                    is DateValidationError.Earlier ->
                        context.getString(com.calvera.lib.formengine.R.string.selectDateAfter)
                            .format(dateUtils.getString(error.calendar.time))

                    is DateValidationError.Later ->
                        context.getString(com.calvera.lib.formengine.R.string.selectDateBefore)
                            .format(dateUtils.getString(error.calendar.time))

                    is DateValidationError.OutOfBounds ->
                        context.getString(com.calvera.lib.formengine.R.string.selectDateBetween)
                            .format(
                                dateUtils.getString(error.min),
                                dateUtils.getString(error.max)
                            )

                    else -> null
                }
            }
        } ?: ""
    }

    init {
        // This runs before selectedDate is assigned below, because the setter reads isRequired to
        // decide whether to show the tag.
        isRequired = data.field.required(data.inputMode)
        name = data.field.displayName

        // The name is set just above, so it can be formatted into the placeholder here.
        placeHolder = context.getString(R.string.pickValue).format(name)

        selectedDate = data.date
        if (data.isDateInvalid) {
            errorMessage = context.getString(R.string.errorNoMatchingValue)
        }
    }

    fun update(value: Calendar?) {
        // The error is cleared only on a real change, so re-setting the same date keeps the
        // no-matching-value error from init.
        if (selectedDate != value) {
            errorMessage = null
        }
        selectedDate = value
    }
}
