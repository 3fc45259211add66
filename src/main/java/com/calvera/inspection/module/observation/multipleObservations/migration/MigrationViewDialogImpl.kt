/*
 * Runs a full-screen migration dialog whose state lives in a MigrationViewDialogModel held as
 * LiveData. The MigrationViewDialog methods only write status, step and error into that model.
 * Observers registered in onCreate then call updateView, which rebinds every view from the model's
 * derived getters. Observers exist only if subscribeToLifecycleEvents supplied an owner before the
 * dialog was first created. Without one, the views never refresh. On success the dialog persists
 * the migration flags and posts MultipleObservationMigrationDone on the event bus.
 */
package com.calvera.inspection.module.observation.multipleObservations.migration

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calvera.inspection.R
import com.calvera.inspection.model.network.executor.event.MultipleObservationMigrationDone
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.google.android.material.button.MaterialButton
import com.squareup.otto.Bus

class MigrationViewDialogImpl @JvmOverloads constructor(
    context: Context,
    private val eventBus: Bus = EventBusImpl.mainThread()
) : Dialog(context, R.style.MigrationFullScreenDialog), MigrationViewDialog {

    private var lifecycleOwner: LifecycleOwner? = null
    private val model by lazy { MigrationViewDialogModel(this.context) }
    private val administratorViewDialog: AdministratorViewDialog by lazy { AdministratorViewDialog(this.context) }

    /**
     * Re-reads every model getter on any change of status, step or error, and reapplies text,
     * visibility and click listeners. The administrator button reads error at tap time, so it
     * shows the latest error text.
     */
    private fun updateView() =
            with(model) {
                findViewById<TextView>(R.id.progressPercentTextView).visibility = progressPercentVisibility
                findViewById<ImageView>(R.id.warningIcon).visibility = warningIconVisibility
                findViewById<ImageButton>(R.id.closeButton).visibility = closeButtonVisibility
                findViewById<MaterialButton>(R.id.administratorViewButton).visibility = administratorViewButtonVisibility
                findViewById<MaterialButton>(R.id.reportBugButton).visibility = reportBugButtonVisibility
                findViewById<TextView>(R.id.titleTextView).text = titleText
                findViewById<TextView>(R.id.progressMessageTextView).text = progressMessageText
                findViewById<TextView>(R.id.progressPercentTextView).text = progressIndicator
                findViewById<TextView>(R.id.informationTextView).text = informationText
                findViewById<MaterialButton>(R.id.administratorViewButton).text = administratorViewButtonText
                findViewById<MaterialButton>(R.id.reportBugButton).text = reportBugButtonText
                findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = isProgressIndeterminate
                findViewById<MaterialButton>(R.id.reportBugButton).setOnClickListener(onReportErrorTapped)
                findViewById<MaterialButton>(R.id.administratorViewButton).setOnClickListener {
                    administratorViewDialog.show(error.value)
                }
                findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
                    this@MigrationViewDialogImpl.dismiss()
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.migration_view_layout)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A running migration cannot be dismissed by back or outside taps. onFailure and onSuccess
        // turn cancelling back on.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // One observer is shared by all three LiveData. Once the owner is active, LiveData
        // delivers the current values, which triggers an initial updateView.
        lifecycleOwner?.let { lifecycleOwner ->
            Observer<Any?> { updateView() }.apply {
                model.status.observe(lifecycleOwner, this)
                model.step.observe(lifecycleOwner, this)
                model.error.observe(lifecycleOwner, this)
            }
        }
    }

    /**
     * isNetworkError is a plain field that nothing observes, so it is set before any LiveData.
     * error is set before status, so the refresh caused by the ERROR status already reads the new
     * error and network flag.
     */
    override fun onFailure(error: String?, isNetworkError: Boolean) {
        model.isNetworkError = isNetworkError
        model.error.value = error
        model.status.value = MigrationViewDialogModel.Status.ERROR
        setCancelable(true)
    }

    override fun onProgress(step: Int) {
        model.step.value = step
    }

    /**
     * The dialog is dismissed before the preferences are updated and listeners on the bus are told
     * the migration finished.
     */
    override fun onSuccess() {
        setCancelable(true)
        dismiss()
        model.setMultipleObservationMigrationDone(true)
        eventBus.post(MultipleObservationMigrationDone())
    }

    override fun show() {
        super.show()
        // The layout and window size are reapplied after showing. Resetting to step 1, PROGRESS
        // and no error means a dialog shown again after a failure starts from a clean progress
        // state.
        setContentView(R.layout.migration_view_layout)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        model.step.value = 1
        model.status.value = MigrationViewDialogModel.Status.PROGRESS
        model.error.value = null
        setCancelable(false)
    }

    /**
     * This must run before the first show so onCreate can attach the model observers. Each call
     * adds another lifecycle observer and replaces any earlier dismiss listener.
     */
    override fun subscribeToLifecycleEvents(lifecycleOwner: LifecycleOwner?) {
    this@MigrationViewDialogImpl.lifecycleOwner = lifecycleOwner

        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                // Dismissing when the owner is destroyed stops the dialog window from outliving
                // it.
                if (event == Lifecycle.Event.ON_DESTROY && isShowing) {
                    dismiss()
                }
            }
        }
        lifecycleOwner?.lifecycle?.addObserver(observer)

        // Removing the lifecycle observer on dismiss stops a later ON_DESTROY from reaching this
        // dialog.
        setOnDismissListener() { _ ->
            lifecycleOwner?.lifecycle?.removeObserver(observer)
        }
    }
}
