/*
 * Shows a bottom sheet where the user reviews and edits a date and time held in a shared Calendar,
 * with every decision handed to the presenter. Taps on the date or time text open the presenter's
 * pickers on that same Calendar, Done saves it, and the cancel button saves null. Back or outside
 * taps reach cancel(), which closes the sheet only when the presenter's save returns true.
 * onCreate sets the content view before calling super.onCreate, and the peek height is fixed only
 * once the sheet is shown.
 */
package com.calvera.lib.formengine.view.customView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.formDate.DateDialogPresenter
import com.calvera.lib.leatherman.analytics.TrackerImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar

class DateBottomSheetDialog(
    context: Context,
    private val dateDialogPresenter: DateDialogPresenter,
    var calendar: Calendar
) : BottomSheetDialog(context, R.style.FormEngineBottomSheetDialog) {

    lateinit var bottomSheet: View

    // Closing the sheet only succeeds when the presenter accepts the current date
    override fun cancel() {
        if (dateDialogPresenter.save(context, calendar))
            super.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ownerActivity?.let {
            // Tracking runs only when the dialog has an owner activity.
            TrackerImpl.instance.trackScreen("Date View", it)
        }

        bottomSheet = LayoutInflater.from(context).inflate(R.layout.view_date_picker_bottom_sheet, null)
        bottomSheet.findViewById<TextView>(R.id.datePickerBottomSheetFieldName).text = dateDialogPresenter.viewModel.field.displayName
        bottomSheet.findViewById<TextView>(R.id.datePickerBottomSheetDate).text = dateDialogPresenter.viewModel.dateUtils.getDate(calendar)
        bottomSheet.findViewById<TextView>(R.id.datePickerBottomSheetTime).text = dateDialogPresenter.viewModel.dateUtils.getTime(calendar)
        bottomSheet.findViewById<Button>(R.id.datePickerBottomSheetCancelButton).text = context.getString(dateDialogPresenter.viewModel.cancelDialogStringResId)

        bottomSheet.findViewById<Button>(R.id.datePickerBottomSheetCancelButton).setOnClickListener {
            // Passing null asks the presenter to save no date; this listener does not close the
            // sheet itself.
            dateDialogPresenter.save(context, null)
        }
        // The picker gets the same Calendar instance that Done and cancel() save.
        bottomSheet.findViewById<TextView>(R.id.datePickerBottomSheetDate).setOnClickListener { view ->
            dateDialogPresenter.dateDialog(context, calendar, view)
        }
        bottomSheet.findViewById<TextView>(R.id.datePickerBottomSheetTime).setOnClickListener { view ->
            dateDialogPresenter.timeDialog(context, calendar, view)
        }
        bottomSheet.findViewById<Button>(R.id.datePickerBottomSheetDoneButton).setOnClickListener {
            dateDialogPresenter.save(context, calendar)
        }
        setContentView(bottomSheet)
        // The parent exists only after setContentView, so this lookup must follow it; it is the
        // container that carries the bottom sheet behavior.
        val parent = bottomSheet.parent as ViewGroup
        val behavior = BottomSheetBehavior.from(parent)
        // Expand the sheet to its full content height once shown
        setOnShowListener {
            // The content height is measured only after the sheet is laid out. Making it the peek
            // height lets the collapsed sheet show all of its content.
            behavior.peekHeight = bottomSheet.height
        }


        super.onCreate(savedInstanceState)
    }
}
