/*
 * Renders one answer choice of a checklist question as a colored text row and reports taps on it.
 * create inflates the row and bind fills it from a QuestionChoiceViewModel, whose checked and
 * requireObservation flags pick the colors. Each tap hands the view model's Choice to the
 * Listener, which is left to change the selection and rebind.
 */
package com.calvera.inspection.module.checklist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Choice
import com.calvera.inspection.utils.OnOneClickListener
import android.widget.TextView

/**
 * Looks the view up on every access, so each use of choice inside the holder is a new findViewById
 * call.
 */
private val View.choice: TextView get() = findViewById(R.id.choice)

/**
 * ViewHolder for question choice item.
 */
class QuestionChoiceViewHolder(
    private val questionChoiceCardView: View,
    private val context: Context,
    private val listener: Listener
) : RecyclerView.ViewHolder(questionChoiceCardView) {

    companion object {

        fun create(parent: ViewGroup, listener: Listener): QuestionChoiceViewHolder {
            // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
            // the parent still supplies the layout parameters.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.question_choice_item, parent, false)
            return QuestionChoiceViewHolder(
                view,
                parent.context,
                listener
            )
        }
    }

    private fun update(viewModel: QuestionChoiceViewModel) {
        // Every branch sets both the background and the text color, so a recycled row keeps no
        // colors from the choice it showed before. A checked choice that needs an observation is
        // red, any other checked choice is green, and an unchecked one is white with dark text.
        if (viewModel.checked) {
            if (viewModel.requireObservation) {
                questionChoiceCardView.choice.setBackgroundColor(
                    getColor(
                        context,
                        R.color.calvera_red
                    )
                )
            } else {
                questionChoiceCardView.choice.setBackgroundColor(
                    getColor(
                        context,
                        R.color.calvera_green
                    )
                )
            }
            questionChoiceCardView.choice.setTextColor(
                getColor(
                    context,
                    R.color.white
                )
            )
        } else {
            questionChoiceCardView.choice.setBackgroundColor(
                getColor(
                    context,
                    R.color.white
                )
            )
            questionChoiceCardView.choice.setTextColor(
                getColor(
                    context,
                    R.color.blackText
                )
            )
        }
    }

    /**
     * Displays the choice title, colors it according to its selection state and forwards
     * taps to the listener.
     */
    fun bind(viewModel: QuestionChoiceViewModel) {
        questionChoiceCardView.choice.text = viewModel.title
        update(viewModel)
        // Each bind replaces the previous listener, so a tap reports the choice currently shown
        // rather than one from an earlier binding.
        questionChoiceCardView.choice.setOnClickListener(object : OnOneClickListener() {
            override fun onOneClick(v: View) {
                listener.tapOn(viewModel.choice)
            }
        })
    }

    interface Listener {

        fun tapOn(choice: Choice)
    }
}
