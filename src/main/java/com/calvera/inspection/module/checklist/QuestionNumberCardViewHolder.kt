package com.calvera.inspection.module.checklist

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.R
import com.calvera.inspection.utils.HtmlExt
import com.calvera.inspection.utils.NumberRangeFilter
import com.calvera.inspection.utils.OnOneClickListener
import com.calvera.inspection.utils.Tools
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * View holder class for a question of type Number.
 *
 * If the question definition doesn't have a user help text, the margins of the question card
 * view are reduced to avoid any unnecessary offset space.
 * On the other hand, if the question definition has a user help text, the help FAB is shown
 * and the margins of the title and the card view are enlarged so that the FAB does not overlap.
 */
class QuestionNumberCardViewHolder(questionListCardView: View, private val context: Context, private val listener: OnUpdateListener?) :
    RecyclerView.ViewHolder(questionListCardView) {

    private var answerWatcher: TextWatcher? = null

    fun bind(viewModel: QuestionNumberCardViewModel) {

        // The watcher of the previous bind is removed before the answer is set again.
        answerWatcher?.let { itemView.findViewById<EditText>(R.id.answer).removeTextChangedListener(it) }

        // Retrieve the title and initialization the text.
        itemView.findViewById<TextView>(R.id.title).text = HtmlExt.fromHtml(viewModel.title)

        // Retrieve the answer and initialization the text.
        itemView.findViewById<EditText>(R.id.answer).setText(viewModel.value)

        // No more than one line.
        itemView.findViewById<EditText>(R.id.answer).maxLines = 1

        // The given input (digits, decimal or negative sign) depends of the type of number
        if (viewModel.isFloat) {
            // Floats may take a decimal point and a sign; integers only a sign.
            itemView.findViewById<EditText>(R.id.answer).inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            // Bounds are the float range, passed as doubles.
            itemView.findViewById<EditText>(R.id.answer).filters = arrayOf<InputFilter>(
                NumberRangeFilter(
                    -java.lang.Float.MAX_VALUE.toDouble(),
                    java.lang.Float.MAX_VALUE.toDouble()
                )
            )
        } else {
            itemView.findViewById<EditText>(R.id.answer).inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            // The lower bound is -2147483647, one above Integer.MIN_VALUE.
            itemView.findViewById<EditText>(R.id.answer).filters = arrayOf<InputFilter>(
                NumberRangeFilter(
                    -Integer.MAX_VALUE.toDouble(),
                    Integer.MAX_VALUE.toDouble()
                )
            )
        }

        // When a new answer is provided, the view model is updated.
        // The listener is only called if the view model is flagged as modified.
        val watcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each bind replaces the watcher of the previous bind. The watcher only writes
                // while its view model matches the holder's current position.
                if (viewModel.position == layoutPosition) {
                    // A lone "-" is what the field holds while a negative number is being typed.
                    // It is not stored, so the previous value stays until a digit follows.
                    if(s.toString() != "-")
                        viewModel.value = s.toString()
                    if (viewModel.isModified) listener?.onAnswerUpdate()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        }
        itemView.findViewById<EditText>(R.id.answer).addTextChangedListener(watcher)
        answerWatcher = watcher

        // When the question definition has a user help text:
        // the title, the card view and the FAB i of the question card view are adapted
        val userHelp: Spanned? = viewModel.userHelp
        // Both branches set the top margins and the FAB visibility, because a recycled holder
        // would otherwise keep what the other branch set.
        val spaceLightMargin = Tools.convertToPixel(context, 0f)
        val spaceMargin = Tools.convertToPixel(context, 24f)
        val smallMargin = Tools.convertToPixel(context, 16f)
        val bigMargin = Tools.convertToPixel(context, 35f)
        if (userHelp != null) {
            var params = itemView.findViewById<TextView>(R.id.title).layoutParams as LinearLayout.LayoutParams
            params.setMargins(params.leftMargin, spaceMargin, params.rightMargin, params.bottomMargin)
            itemView.findViewById<TextView>(R.id.title).layoutParams = params

            var rlParams = itemView.findViewById<CardView>(R.id.card_view).layoutParams as RelativeLayout.LayoutParams
            rlParams.setMargins(rlParams.leftMargin, bigMargin, rlParams.rightMargin, rlParams.bottomMargin)
            itemView.findViewById<CardView>(R.id.card_view).layoutParams = rlParams

            // The FAB must be shown again here, since the else branch hides it on recycled
            // holders.
            itemView.findViewById<FloatingActionButton>(R.id.btn_help).show()
            itemView.findViewById<FloatingActionButton>(R.id.btn_help).setOnClickListener(object :
                OnOneClickListener() {
                override fun onOneClick(v: View) {
                    // The help text is read once per bind and captured for the click.
                    UserHelpDialog(context).show(userHelp)
                }
            })
        }
        // the view and the card are adapted
        else {
            var params = itemView.findViewById<TextView>(R.id.title).layoutParams as LinearLayout.LayoutParams
            params.setMargins(params.leftMargin, spaceLightMargin, params.rightMargin, params.bottomMargin)
            itemView.findViewById<TextView>(R.id.title).layoutParams = params

            var rlParams = itemView.findViewById<CardView>(R.id.card_view).layoutParams as RelativeLayout.LayoutParams
            rlParams.setMargins(rlParams.leftMargin, smallMargin, rlParams.rightMargin, rlParams.bottomMargin)
            itemView.findViewById<CardView>(R.id.card_view).layoutParams = rlParams

            // Without this, a holder recycled from a question with help would still show the FAB.
            itemView.findViewById<FloatingActionButton>(R.id.btn_help).hide()
        }
    }

    companion object {

        fun create(
            parent: ViewGroup,
            listener: OnUpdateListener?
        ): QuestionNumberCardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.question_text_item, parent, false)
            // The parent's context is kept for measurements and the help dialog.
            return QuestionNumberCardViewHolder(view, parent.context, listener)
        }
    }
}
