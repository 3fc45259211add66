/*
 * Shows a date-and-time question as a card whose answer text opens a date picker and then a time
 * picker, and writes the chosen moment into the QuestionDateCardViewModel. Control runs from bind
 * to showDatePickerDialog, then showTimePickerDialog, then updateDate. The picked year, month and
 * day travel only as arguments, so cancelling the time picker discards them. updateDate refreshes
 * the answer text and notifies the optional OnUpdateListener. bind also shows or hides the help
 * button and moves the title and card margins to fit it.
 */
package com.calvera.inspection.module.checklist

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.utils.HtmlExt
import com.calvera.inspection.utils.OnOneClickListener
import com.calvera.inspection.utils.Tools
import java.util.Calendar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.floatingactionbutton.FloatingActionButton

private val View.title: TextView get() = findViewById(R.id.title)
private val View.answer: TextView get() = findViewById(R.id.answer)
private val View.card_view: CardView get() = findViewById(R.id.card_view)
private val View.btn_help: FloatingActionButton get() = findViewById(R.id.btn_help)

/**
 * ViewHolder for date question item.
 */
class QuestionDateCardViewHolder(
    private val questionListCardView: View,
    private val context: Context,
    private val listener: OnUpdateListener?
) : RecyclerView.ViewHolder(questionListCardView) {

    companion object {

        fun create(parent: ViewGroup, listener: OnUpdateListener?): QuestionDateCardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.question_date_item, parent, false)
            return QuestionDateCardViewHolder(
                view,
                parent.context,
                listener
            )
        }
    }

    private fun showDatePickerDialog(viewModel: QuestionDateCardViewModel) {
        // Seeds the picker from the saved date, or from the current moment when none is saved.
        // Calendar.MONTH and the dialog's month are both zero-based, so no conversion is needed.
        val cal: Calendar = viewModel.calendar
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(context,
            DatePickerDialog.OnDateSetListener { _, y, m, d ->
                showTimePickerDialog(viewModel, y, m, d)
            }, year, month, day).show()
    }

    private fun showTimePickerDialog(viewModel: QuestionDateCardViewModel, y: Int, m: Int, d: Int) {
        val cal: Calendar = viewModel.calendar
        // This goes through the view model setter, which writes to Realm only when the value
        // differs from the saved date. When no date is saved yet, it stores the current moment and
        // marks the question answered before a time is chosen.
        viewModel.dateValue = cal.time
        val hourOfDay = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        // The false argument selects a 12-hour clock, which matches the AM/PM marker in the view
        // model's formatted value.
        TimePickerDialog(
            context,
            TimePickerDialog.OnTimeSetListener { _, hour, min ->
                updateDate(viewModel, y, m, d, hour, min)
            }, hourOfDay, minute,
            false
        ).show()
    }

    private fun updateDate(
        viewModel: QuestionDateCardViewModel,
        year: Int? = null,
        month: Int? = null,
        day: Int? = null,
        hr: Int? = null,
        min: Int? = null
    ) {
        // Starts from the stored date and replaces only the fields passed in. Seconds and
        // milliseconds are never set here, so they keep their stored values: a base of 09:15:42
        // set to hour 14 and minute 5 becomes 14:05:42.
        val cal: Calendar = Calendar.getInstance()
        cal.time = viewModel.dateValue
        cal.set(
            year ?: cal.get(Calendar.YEAR),
            month ?: cal.get(Calendar.MONTH),
            day ?: cal.get(Calendar.DAY_OF_MONTH),
            hr ?: cal.get(Calendar.HOUR_OF_DAY),
            min ?: cal.get(Calendar.MINUTE)
        )
        // Comparing epoch milliseconds skips the assignment, and with it the setter's Realm
        // transaction, when the pick changes nothing; the answer text and listener below are
        // refreshed either way.
        if (viewModel.dateValue.time != cal.time.time) {
            viewModel.dateValue = cal.time
        }
        questionListCardView.answer.text = viewModel.value
        listener?.onAnswerUpdate()
    }

    /**
     * Displays the question title and the formatted date answer; tapping the answer opens
     * a date picker followed by a time picker.
     *
     * User help button is displayed when help is defined in the question definition.
     */
    fun bind(viewModel: QuestionDateCardViewModel) {
        questionListCardView.title.text = HtmlExt.fromHtml(viewModel.title)
        questionListCardView.answer.text = viewModel.value
        questionListCardView.answer.setOnClickListener(object : OnOneClickListener() {
            override fun onOneClick(v: View) {
                showDatePickerDialog(viewModel)
            }
        })

        // Read once, so the help click handler shows the text captured at bind time.
        val helperText =
            viewModel.userHelp // Fetch helper text data

        val paddingZeroDp = Tools.convertToPixel(context, 0f)
        val paddingOnTop24Dp = Tools.convertToPixel(context, 24f)
        val cardBottomMarginDefault = Tools.convertToPixel(context, 16f)
        val cardBottomMarginWithHelper = Tools.convertToPixel(context, 35f)
        // Both branches reset the title and card margins, because a recycled card keeps the layout
        // params of its previous question. The casts require the title to sit in a LinearLayout
        // and the card in a RelativeLayout, otherwise they throw ClassCastException.
        if (helperText != null) {
            (questionListCardView.title.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    // The second setMargins argument is the top margin, so only the top margins of
                    // the title and card change. Left, right and bottom keep their current values.
                    setMargins(leftMargin, paddingOnTop24Dp, rightMargin, bottomMargin)
                    questionListCardView.title.layoutParams = this
                }
            (questionListCardView.card_view.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(leftMargin, cardBottomMarginWithHelper, rightMargin, bottomMargin)
                questionListCardView.card_view.layoutParams = this
            }
            questionListCardView.btn_help.show()
            questionListCardView.btn_help.setOnClickListener(object : OnOneClickListener() {
                override fun onOneClick(v: View) {
                    UserHelpDialog(context).show(helperText)
                }
            })
        } else {
            (questionListCardView.title.layoutParams as LinearLayout.LayoutParams)
                .apply {
                    setMargins(leftMargin, paddingZeroDp, rightMargin, bottomMargin)
                    questionListCardView.title.layoutParams = this
                }
            (questionListCardView.card_view.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(leftMargin, cardBottomMarginDefault, rightMargin, bottomMargin)
                questionListCardView.card_view.layoutParams = this
            }
            questionListCardView.btn_help.hide()
        }

    }
}
