package com.calvera.lib.formengine.view.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import com.calvera.lib.formengine.R

/**
 * Progress bar displayed at top of each form step screen. It contains step name and color, total
 * number of steps, current step number and graphic step progress bar.
 */
internal class NavigationStepBar(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.navigation_step_bar, this)
    }

    /**
     * Configure the embedded step graphic bar and displayed labels with the input parameters.
     */
    fun configure(model: NavigationStepBarModel) {
        findViewById<TextView>(R.id.step_name).text = model.stepName
        // The format arguments go in order: the current step, then the total.
        findViewById<TextView>(R.id.step_progress).text = String.format(
                context.getString(R.string.step_android), model.currentStep, model.nbSteps)
        // model.color is a color resource ID; it is resolved once here and the same value colors
        // the labels and every bar.
        val color = ContextCompat.getColor(context, model.color)
        findViewById<TextView>(R.id.step_name).setTextColor(color)
        findViewById<TextView>(R.id.step_progress).setTextColor(color)
        // Step bars are created on first configuration, later configurations only update them
        val progressBarContainer = findViewById<NavigationStepLayout>(R.id.progress_bar_container)
        if (progressBarContainer.childCount > 0) {
            // Children are 0-based while steps are 1-based, so child 0 is checked as step 1.
            progressBarContainer.forEachIndexed { index, view ->
                (view as NavigationStepProgressBar).configure(color, model.isActive(index + 1))
            }
        } else {
            (1..model.nbSteps).forEach {
                val stepProgressBar = NavigationStepProgressBar(context, null)
                stepProgressBar.configure(color, model.isActive(it))
                // The one-argument addView goes through NavigationStepLayout's override, which
                // chains each bar to the previous one.
                findViewById<NavigationStepLayout>(R.id.progress_bar_container).addView(stepProgressBar)
            }
        }
    }
}
