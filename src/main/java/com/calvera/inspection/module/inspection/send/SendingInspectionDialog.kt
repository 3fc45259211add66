/*
 * Drives a non-cancellable dialog that swaps between a progress layout, an error layout and a
 * success layout while an inspection is sent. onCreate builds an ExecutorNotificationHandler from
 * three view models, with the dialog itself as its listener. onStart and onStop register and
 * unregister that handler on the main-thread event bus, so it is subscribed only while the dialog
 * is started. Each listener callback calls setContentView again and fills the new views from the
 * model it is given, while show() puts up the initial verification state.
 */
package com.calvera.inspection.module.inspection.send

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import com.calvera.inspection.R
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.google.android.material.button.MaterialButton
import com.instabug.bug.BugReporting

class SendingInspectionDialog(
    private val onSuccess: () -> Unit,
    context: Context
) : Dialog(context), ExecutorNotificationHandler.SendingInspectionListener {

    /**
     * These three models are handed to the handler once in onCreate, and the callbacks receive a
     * model as an argument instead of reading these fields.
     */
    private val sendingViewModel = SendingInspectionDialogViewModel()
    private val successViewModel = SendingInspectionSuccessDialogViewModel()
    private val errorViewModel = SendingInspectionErrorDialogViewModel()
    /**
     * Assigned in onCreate, which Dialog runs before onStart, so it is initialized by the time
     * onStart registers it.
     */
    private lateinit var executorNotificationHandler: ExecutorNotificationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is added, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(R.layout.sending_inspection_dialog)
        executorNotificationHandler = ExecutorNotificationHandler(sendingViewModel, successViewModel, errorViewModel, context, this)
        // Back presses and outside taps cannot close the dialog, so the only exits are the buttons
        // wired in onFailure and onSuccess.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        EventBusImpl.mainThread().register(executorNotificationHandler)
    }

    override fun onStop() {
        // Unregistering before super.onStop keeps events from reaching the handler once the dialog
        // stops.
        EventBusImpl.mainThread().unregister(executorNotificationHandler)
        super.onStop()
    }

    override fun onFailure(model: SendingInspectionErrorDialogViewModel) {
        // setContentView replaces the whole view tree, so each view is looked up again and the
        // window width is set again.
        setContentView(R.layout.sending_inspection_error_dialog)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.errorTitle).text = model.title
        // Both visibility fields default to null, so the sender must set them before this call, or
        // the force-unwrap throws.
        findViewById<TextView>(R.id.errorSubtitle).visibility = model.subtitleVisibility!!
        // Text is written only for VISIBLE, so a hidden subtitle keeps whatever text the layout
        // holds.
        if (model.subtitleVisibility == View.VISIBLE)
            findViewById<TextView>(R.id.errorSubtitle).text = model.subtitle
        findViewById<TextView>(R.id.errorInfo).visibility = model.infoVisibility!!
        if (model.infoVisibility == View.VISIBLE)
            findViewById<TextView>(R.id.errorInfo).text = model.info
        findViewById<MaterialButton>(R.id.okErrorButton).text = context.getString(R.string.ok)
        findViewById<MaterialButton>(R.id.okErrorButton).setOnClickListener { dismiss() }
        // Non-network errors offer an Instabug bug report, while network errors hide that button.
        if (!model.isNetworkError) {
            findViewById<MaterialButton>(R.id.reportErrorButton).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.reportErrorButton).text = context.getString(R.string.reportBug)
            findViewById<MaterialButton>(R.id.reportErrorButton).setOnClickListener { BugReporting.show(0, 4) }
        } else {
            findViewById<MaterialButton>(R.id.reportErrorButton).visibility = View.GONE
        }
    }

    override fun onProgress(model: SendingInspectionDialogViewModel) {
        setContentView(R.layout.sending_inspection_dialog)
        findViewById<TextView>(R.id.sending_inspection_dialog_subtitle).visibility = model.visibilitySubtitle
        findViewById<TextView>(R.id.sending_inspection_dialog_info).visibility = model.visibilityInfo
        findViewById<TextView>(R.id.progressNumber).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = true
        // For example, actualGlobalStep 2 with maxGlobalStep 5 shows "2/5", while a null maximum
        // shows "2/null".
        findViewById<TextView>(R.id.progressNumber).text = "${model.actualGlobalStep}/${model.maxGlobalStep}"
        findViewById<TextView>(R.id.sending_inspection_dialog_title).text = model.title
        findViewById<TextView>(R.id.sending_inspection_dialog_subtitle).text = model.subtitle
        findViewById<TextView>(R.id.sending_inspection_dialog_info).text = model.info
    }

    /**
     * The OK button calls the constructor's onSuccess lambda and does not dismiss the dialog
     * itself, and the four counts go through toString, so a null count reads "null".
     */
    override fun onSuccess(model: SendingInspectionSuccessDialogViewModel) {
        setContentView(R.layout.dialog_sending_success)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.success_message).text = model.successMessage
        findViewById<TextView>(R.id.nb_answered_question_message).text = model.nbAnsweredChecklist.toString()
        findViewById<TextView>(R.id.nb_observations).text = model.nbObservationsUpdated.toString()
        findViewById<TextView>(R.id.nb_comments).text = model.nbCommentsUpdated.toString()
        findViewById<TextView>(R.id.nb_action_plan).text = model.nbActionPlansUpdated.toString()
        findViewById<MaterialButton>(R.id.ok).text = context.getString(R.string.ok)
        findViewById<MaterialButton>(R.id.ok).setOnClickListener { onSuccess() }
    }

    override fun show() {
        // On the first show, super.show() runs onCreate and then onStart, and the lines after it
        // reset the content to the verification state, with subtitle and info hidden.
        super.show()
        setContentView(R.layout.sending_inspection_dialog)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.sending_inspection_dialog_title).text = context.getString(R.string.verifyInspection)
        findViewById<TextView>(R.id.sending_inspection_dialog_subtitle).visibility = View.GONE
        findViewById<TextView>(R.id.sending_inspection_dialog_info).visibility = View.GONE
        findViewById<TextView>(R.id.progressNumber).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = true
    }

}
