/*
 * Binds one free-text checklist question to a card in a RecyclerView. The holder shows the
 * question title and fills an EditText from QuestionTextCardViewModel.value, then writes each
 * keystroke back through that property, which stores it. create inflates the layout. bind must run
 * for every item, because a recycled holder still has the last item's watcher, input limits,
 * margins and help button state, and bind resets all of them.
 */
package com.calvera.inspection.module.checklist

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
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
import com.calvera.inspection.utils.OnOneClickListener
import com.calvera.inspection.utils.Tools
import com.google.android.material.floatingactionbutton.FloatingActionButton

class QuestionTextCardViewHolder(private val questionListCardView: View, private val context: Context, private val listener: OnUpdateListener?) : RecyclerView.ViewHolder(questionListCardView) {
    /**
     * Keeps the watcher added by the last bind so that the next bind can detach it.
     */
    private var answerWatcher: TextWatcher? = null

    fun bind(viewModel: QuestionTextCardViewModel) {
        val title = questionListCardView.findViewById<TextView>(R.id.title)
        title.text = HtmlExt.fromHtml(viewModel.title)

        // The old watcher has to be removed before setText, or setting this item's text would fire
        // it and write the text into the previous item's view model. The new watcher is added only
        // after setText, so filling the field is not treated as an edit.
        answerWatcher?.let { questionListCardView.findViewById<EditText>(R.id.answer).removeTextChangedListener(it) }
        questionListCardView.findViewById<EditText>(R.id.answer).setText(viewModel.value)


        // Single-line answers are capped at 40 characters and text areas at 4096. Both branches
        // set the line count, filter and input type because a recycled EditText keeps the last
        // item's values. The InputType constants are separate bits, so adding them equals or-ing
        // them.
        if (viewModel.singleLine) {
            questionListCardView.findViewById<EditText>(R.id.answer).maxLines = 1
            questionListCardView.findViewById<EditText>(R.id.answer).filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_TEXT_FIELD_LENGTH))
            questionListCardView.findViewById<EditText>(R.id.answer).inputType =
                InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE + InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        } else {
            questionListCardView.findViewById<EditText>(R.id.answer).maxLines = Int.MAX_VALUE
            questionListCardView.findViewById<EditText>(R.id.answer).filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_TEXT_AREA_LENGTH))
            questionListCardView.findViewById<EditText>(R.id.answer).inputType =
                InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_MULTI_LINE + InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the view model whose position matches the holder's current position
                // takes the text.
                if (viewModel.position == layoutPosition) {
                    viewModel.value = s.toString()

                    // Only the value setter sets isModified, and only after it writes a change.
                    // Once one change has been saved, every later keystroke notifies the listener,
                    // even one that leaves the trimmed text unchanged.
                    if (viewModel.isModified) {
                        listener?.onAnswerUpdate()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        }
        answerWatcher = watcher
        questionListCardView.findViewById<EditText>(R.id.answer).addTextChangedListener(watcher)

        val availableHelp = viewModel.userHelp
        val topMarginWithHelp = Tools.convertToPixel(context, 0F)
        val topMarginContainerWithHelp = Tools.convertToPixel(context, 24F)
        val topMarginWithoutHelp = Tools.convertToPixel(context, 16F)
        val topMarginContainerWithoutHelp = Tools.convertToPixel(context, 35F)
        // With help, the title gets a 24 top margin, the card gets 35 and the help button is
        // shown. Without help, the title gets 0, the card gets 16 and the button is hidden. Both
        // go through Tools.convertToPixel, and every value is set so that a recycled card drops
        // the other layout.
        if (availableHelp != null) {
            val params = questionListCardView.findViewById<TextView>(R.id.title).layoutParams as LinearLayout.LayoutParams
            params.setMargins(params.leftMargin, topMarginContainerWithHelp, params.rightMargin, params.bottomMargin)
            questionListCardView.findViewById<TextView>(R.id.title).layoutParams = params

            val paramsContainer = questionListCardView.findViewById<CardView>(R.id.card_view).layoutParams as RelativeLayout.LayoutParams
            paramsContainer.setMargins(paramsContainer.leftMargin, topMarginContainerWithoutHelp, paramsContainer.rightMargin, paramsContainer.bottomMargin)
            questionListCardView.findViewById<CardView>(R.id.card_view).layoutParams = paramsContainer

            questionListCardView.findViewById<FloatingActionButton>(R.id.btn_help).show()
            // The listener captures availableHelp, so the dialog shows the help of the item bound
            // here. A later bind replaces the listener.
            questionListCardView.findViewById<FloatingActionButton>(R.id.btn_help)
                .setOnClickListener(object : OnOneClickListener() {
                    override fun onOneClick(v: View) {
                        val dialog = UserHelpDialog(context)
                        dialog.show(availableHelp)
                    }
                })
        } else {
            val params = questionListCardView.findViewById<TextView>(R.id.title).layoutParams as LinearLayout.LayoutParams
            params.setMargins(params.leftMargin, topMarginWithHelp, params.rightMargin, params.bottomMargin)
            questionListCardView.findViewById<TextView>(R.id.title).layoutParams = params

            val paramsContainer = questionListCardView.findViewById<CardView>(R.id.card_view).layoutParams as RelativeLayout.LayoutParams
            paramsContainer.setMargins(paramsContainer.leftMargin, topMarginWithoutHelp, paramsContainer.rightMargin, paramsContainer.bottomMargin)
            questionListCardView.findViewById<CardView>(R.id.card_view).layoutParams = paramsContainer

            questionListCardView.findViewById<FloatingActionButton>(R.id.btn_help).hide()
        }
    }

    companion object {
        private const val MAX_TEXT_AREA_LENGTH = 4096
        private const val MAX_TEXT_FIELD_LENGTH = 40

        /**
         * Inflates question_text_item without attaching it, since RecyclerView adds item views
         * itself.
         */
        fun create(parent: ViewGroup, listener: OnUpdateListener?): QuestionTextCardViewHolder {
            return QuestionTextCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.question_text_item, parent, false),
                parent.context,
                listener
            )
        }
    }
}
