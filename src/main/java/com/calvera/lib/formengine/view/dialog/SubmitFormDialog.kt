/*
 * Shows a full-screen dialog that the user cannot cancel, which reports the progress and outcome
 * of saving a record. Callers push each new state through update with a SubmitFormDialogModel.
 * Update shows the dialog if it is hidden, hands the model this dialog's context, copies the
 * model's texts, visibilities and enabled state into the views, and rebinds the buttons to the
 * model's callbacks. An administrator dialog is created on first use and shows the model's error
 * details; it is dismissed when this dialog leaves its window.
 */
package com.calvera.lib.formengine.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.calvera.lib.formengine.R
import com.google.android.material.button.MaterialButton

class SubmitFormDialog(
    context: Context
) : Dialog(context, R.style.FormEngineFullScreenDialog) {

    /**
     * This is built on first access and uses this dialog's context.
     */
    private val administratorViewDialog by lazy {
        FormAdministratorViewDialog(this.context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.wizard_submit_layout)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With both flags off, neither Back nor an outside tap closes the dialog, so it is closed
        // only from code.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onDetachedFromWindow() {
        // This keeps the administrator dialog from staying on screen after the submit dialog's
        // window is gone.
        administratorViewDialog.dismiss()
        super.onDetachedFromWindow()
    }

    fun update(model: SubmitFormDialogModel) {
        if (!isShowing) {
            show()
            // Each time the dialog goes from hidden to shown, the layout is inflated again. The
            // views then start from their layout defaults before the model values below are
            // applied, and the window is resized to full screen again.
            setContentView(R.layout.wizard_submit_layout)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Model getters such as the button texts may read context, so it is assigned before any of
        // them are read below.
        model.context = context

        // Each of the three text resources is formatted with recordName as its argument.
        findViewById<TextView>(R.id.progressMessageTextView).text =
            context.getString(model.progressMessageText, model.recordName)

        findViewById<TextView>(R.id.titleTextView).text =
            context.getString(model.titleText, model.recordName)

        findViewById<TextView>(R.id.informationTextView).text =
            context.getString(model.informationText, model.recordName)

        findViewById<ProgressBar>(R.id.progressBar).isIndeterminate =
            model.isProgressIndeterminate
        findViewById<Group>(R.id.progressView).visibility = model.progressViewVisibility

        findViewById<MaterialButton>(R.id.doneButton).isEnabled = model.isDoneButtonEnabled
        findViewById<MaterialButton>(R.id.doneButton).text = model.doneButtonText
        findViewById<MaterialButton>(R.id.administratorViewButton).text =
            model.administratorViewButtonText
        findViewById<MaterialButton>(R.id.reportBugButton).text = model.reportBugButtonText
        findViewById<TextView>(R.id.progressPercentTextView).text = model.progressPercentText
        findViewById<MaterialButton>(R.id.doneButton).alpha = model.doneButtonAlpha
        findViewById<LottieAnimationView>(R.id.successIcon).visibility =
            model.successIconVisibility
        findViewById<TextView>(R.id.progressPercentTextView).visibility =
            model.progressPercentVisibility
        findViewById<ImageView>(R.id.warningIcon).visibility = model.warningIconVisibility
        findViewById<MaterialButton>(R.id.doneButton).visibility = model.doneButtonVisibility
        findViewById<ImageButton>(R.id.closeButton).visibility = model.closeButtonVisibility
        findViewById<MaterialButton>(R.id.administratorViewButton).visibility =
            model.administratorViewButtonVisibility
        findViewById<MaterialButton>(R.id.reportBugButton).visibility = model.reportBugButtonVisibility

        // Listeners are replaced on every update, so they act on the model from the latest call.
        // The done and close buttons run the same callback, and nothing happens while it is null.
        findViewById<MaterialButton>(R.id.doneButton).setOnClickListener {
            model.onDonePressed?.invoke()
        }

        findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            model.onDonePressed?.invoke()
        }

        findViewById<MaterialButton>(R.id.administratorViewButton).setOnClickListener {
            // This shows the errorDetails of the model from the latest update. The value may be
            // null.
            administratorViewDialog.show(model.errorDetails)
        }

        findViewById<MaterialButton>(R.id.reportBugButton).setOnClickListener {
            // Nothing happens when no bug reporter is set.
            model.bugReporting?.reportBug()
        }

    }

}
