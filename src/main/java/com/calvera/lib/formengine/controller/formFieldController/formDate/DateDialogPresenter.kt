/*
 * Shows the date and time pickers for a date field and only lets a value through when the view
 * model's limit check passes. With a view (bottom-sheet mode), dateDialog writes the picked date
 * into the sheet's date text, while timeDialog edits a clone of the sheet's calendar and writes it
 * back only if it is within limits. Without a view (simple field), dateDialog hands the calendar
 * straight to update. save runs verifyLimits, which shows a DateRangeDialog when there is a
 * warning. On success, save invokes update and dismisses both dialogs. The range warning and the
 * time callback act only after dateBottomSheetDialog has set currentDateBottomSheetDialog.
 */
package com.calvera.lib.formengine.controller.formFieldController.formDate

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.view.customView.DateBottomSheetDialog
import com.calvera.lib.formengine.view.customView.DateRangeDialog
import com.calvera.lib.formengine.viewModel.formDate.FormDateViewModel

import java.util.Calendar

class DateDialogPresenter(
    val viewModel: FormDateViewModel,
    val update: ((Calendar?) -> Unit)? = null
) {
    /**
     * The warning dialog currently held; it is reset to null on dismiss so the show() in
     * launchDateRangeDialog does not reopen a closed dialog.
     */
    private var dateRangeDialog: DateRangeDialog? = null
    /**
     * Set by dateBottomSheetDialog; timeDialog and launchDateRangeDialog do nothing new while it
     * is null.
     */
    private var currentDateBottomSheetDialog: DateBottomSheetDialog? = null

    private fun dateRangeDialogDismiss() {
        dateRangeDialog?.dismiss()
        dateRangeDialog = null
    }

    /**
     * A new warning is built only while a bottom sheet exists and the message is non-null. Its
     * height is the sheet height plus the field-name row height, e.g. 400 + 48 = 448 px. Any
     * previous warning is dismissed first so only one stays open.
     */
    private fun launchDateRangeDialog(message: String?, context: Context) {
        currentDateBottomSheetDialog?.let { currentDialog ->
            if (message != null) {
                dateRangeDialogDismiss()
                val dateBottomSheetPeekHeight1: Int =
                    currentDialog.bottomSheet.height
                val dateBottomSheetPeekHeight2: Int =
                    currentDialog.bottomSheet.findViewById<TextView>(
                        R.id.datePickerBottomSheetFieldName
                    ).height

                dateRangeDialog = DateRangeDialog(
                    context = context,
                    message = message,
                    height = dateBottomSheetPeekHeight1 + dateBottomSheetPeekHeight2
                )
            }
        }

        // Runs outside the let, so it acts on whatever dialog is held, including when none was
        // built here.
        dateRangeDialog?.show()
    }

    /**
     * Turns the simple field's negative button into a clear action: tapping it saves null, then
     * closes the picker. The button exists only after show(), so this must run after it.
     */
    private fun setNegativeButtonForSimpleDateField(
        context: Context,
        datePickerDialog: DatePickerDialog
    ) {
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(context, R.color.errorPrimaryColor))

        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).text =
            context.getText(viewModel.cancelDialogStringResId)

        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            .setOnClickListener {
                save(context, null)
                datePickerDialog.dismiss()
            }
    }

    /**
     * An empty warning string means the calendar is within limits; any other text is shown to the
     * user and blocks the value.
     */
    private fun verifyLimits(context: Context, newCalendar: Calendar?): Boolean {
        var isValid: Boolean
        val dateLimitWarningString = viewModel.getWarningMessage(newCalendar)

        if (dateLimitWarningString.isNotEmpty()) {
            isValid = false
            launchDateRangeDialog(
                message = dateLimitWarningString,
                context = context
            )
        } else {
            isValid = true
        }

        return isValid
    }

    fun dateBottomSheetDialog(context: Context, calendar: Calendar) {
        currentDateBottomSheetDialog = DateBottomSheetDialog(context, this, calendar)
        currentDateBottomSheetDialog?.show()
    }

    /**
     * The callback mutates the passed calendar in place; Calendar.MONTH and the picker both use
     * 0-based months, so they pass through unconverted.
     */
    fun dateDialog(context: Context, calendar: Calendar, view: View?) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)


        val dialog = DatePickerDialog(
            context, R.style.DatePickerDialog,
            { _, selectedYear, selectedMonth, dayOfMonth ->
                dateRangeDialogDismiss()
                calendar.set(Calendar.YEAR, selectedYear)
                calendar.set(Calendar.MONTH, selectedMonth)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val view1 = view
                if (view1 != null) {
                    val datePickerDate =
                        view1.findViewById<TextView>(R.id.datePickerBottomSheetDate)

                    //only update date, ignore time
                    datePickerDate.text = viewModel.dateUtils.getDate(calendar)
                } else {
                    // Simple Date Field
                    update?.invoke(calendar)
                }
            }, year, month, day
        )

        // Limits must be resolved before minCalendar and maxCalendar are read below.
        viewModel.field.resolveDateLimits()

        viewModel.field.minCalendar?.let {
            // DatePicker takes epoch milliseconds, taken from Calendar -> Date -> getTime().
            dialog.datePicker.minDate = it.time.time
        }

        viewModel.field.maxCalendar?.let {
            dialog.datePicker.maxDate = it.time.time
        }

        // Buttons are only available after show(), so recolouring follows it.
        dialog.show()
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.primaryColor
            )
        )
        dialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.primaryColor
            )
        )

        if (view == null)
            setNegativeButtonForSimpleDateField(context, dialog)
    }

    /**
     * Returns true only when the value passed verifyLimits and was handed to update; on false, any
     * open dialogs stay open and the warning is shown.
     */
    fun save(context: Context, calendar: Calendar?): Boolean {
        if (verifyLimits(context, calendar)) {
            update?.invoke(calendar)
            dateRangeDialogDismiss()
            currentDateBottomSheetDialog?.dismiss()
            return true
        }

        return false
    }

    /**
     * Works on the bottom sheet's calendar, not the calendar argument, which only seeds the
     * initial hour and minute.
     */
    fun timeDialog(context: Context, calendar: Calendar, view: View) {
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val dialog: TimePickerDialog = TimePickerDialog(
            context,
            R.style.DatePickerDialog,
            { _, selectedHour, selectedMinute ->
                currentDateBottomSheetDialog?.let {
                    dateRangeDialogDismiss()

                    // Cloning keeps the sheet's calendar untouched when the limit check rejects
                    // the new time; seconds are zeroed so only hour and minute count.
                    val newCalendar: Calendar? =
                        (it.calendar.clone() as Calendar).apply {
                            set(Calendar.HOUR_OF_DAY, selectedHour)
                            set(Calendar.MINUTE, selectedMinute)
                            set(Calendar.SECOND, 0)
                        }

                    if (verifyLimits(context, newCalendar)) {
                        it.calendar = newCalendar!!

                        val datePickerTime =
                            view.findViewById<TextView>(R.id.datePickerBottomSheetTime)

                        //only show time
                        datePickerTime.text = viewModel.dateUtils.getTime(newCalendar)
                    }
                }
            },
            hour,
            minute,
            DateFormat.is24HourFormat(context)
        )
        dialog.show()
        dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.primaryColor
            )
        )
        dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.primaryColor
            )
        )
    }
}
