/*
 * Shows a dialog that the user cannot cancel, which switches between a progress layout and an
 * error layout as setup advances or fails. Callers push state through onProgress and onFailure
 * into LiveData held by ProgressDialogModel. onCreate registers one observer on both values; it
 * re-sets the layout the model picks and then fills it. subscribeToLifecycleEvents must run before
 * the dialog is first shown, because onCreate registers the observers only when a lifecycle owner
 * is already set. The dialog dismisses itself when that owner is destroyed, and it detaches its
 * lifecycle observer when dismissed.
 */
package com.calvera.inspection.module.onBoarding

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calvera.inspection.R
import com.calvera.inspection.model.network.executor.error.ServerError
import com.calvera.inspection.utils.OnOneClickListener
import com.google.android.material.button.MaterialButton

/**
 * Dialog showed up during the setup process.
 * Shows progress indicator during setup.
 * */
class ProgressDialogImpl(context: Context) : Dialog(context), ProgressDialog {

    /**
     * Built from the dialog's own context on first use.
     */
    private val model: ProgressDialogModel by lazy { ProgressDialogModel(this.context) }
    /**
     * Set by subscribeToLifecycleEvents. While it is null, onCreate registers no observers, so
     * step and error changes never reach the view.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // With error null this is the progress layout. Its texts are filled only when the observer
        // fires, which LiveData does at once with the current value if the owner is active.
        setContentView(model.getLayoutId())
        lifecycleOwner?.let {
            // One observer serves both step and error. Any change re-sets the content view, so the
            // layout switches when error becomes non-null or null again, and then updateView fills
            // it.
            val observer: Observer<Any?> = object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    setContentView(model.getLayoutId())
                    updateView()
                }
            }
            model.step.observe(it, observer)
            model.error.observe(it, observer)
        }
    }

    /**
     * The callback runs when the user taps OK on the error layout, just before dismiss. Setting
     * error moves the dialog to the error layout through the observer.
     */
    override fun onFailure(error: ServerError?, onClose: () -> Unit) {
        model.onErrorClose = onClose
        model.error.value = error
    }

    override fun onProgress(step: Int) {
        model.step.value = step
    }

    /**
     * Clearing error on each show lets a dialog reused after a failure go back to the progress
     * layout through the observer.
     */
    override fun show() {
        super.show()
        model.error.value = null
    }

    override fun subscribeToLifecycleEvents(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner

        // NOTE: dismiss when the observed lifecycle owner is destroyed
        val lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only a dialog that is still showing is dismissed.
                if (event === Lifecycle.Event.ON_DESTROY && isShowing) {
                    dismiss()
                }
            }
        }
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
        // Replaces any earlier dismiss listener and removes the lifecycle observer, so a destroyed
        // owner no longer holds this dialog.
        setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface?) {
                lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
            }
        })
    }

    private fun updateErrorView() {
        findViewById<TextView>(R.id.errorTitle).text = model.errorTitle
        findViewById<TextView>(R.id.errorSubtitle).text = model.getErrorSubtitle()
        findViewById<MaterialButton>(R.id.okErrorButton).text = model.okButtonTitle
        findViewById<MaterialButton>(R.id.reportErrorButton).visibility = model.getReportErrorButtonVisibility()
        findViewById<MaterialButton>(R.id.reportErrorButton).text = model.reportErrorButtonTitle
        findViewById<MaterialButton>(R.id.reportErrorButton).setOnClickListener(model.onReportErrorTapped)
        // OK first runs the caller's close callback, then dismisses.
        findViewById<MaterialButton>(R.id.okErrorButton).setOnClickListener(object : OnOneClickListener() {
            override fun onOneClick(v: View) {
                model.onErrorClose.invoke()
                dismiss()
            }
        })
    }

    private fun updateProgressView() {
        findViewById<TextView>(R.id.progressTitle).text = model.progressTitle
        findViewById<TextView>(R.id.subtitle).text = model.getProgressSubtitle()
        findViewById<TextView>(R.id.progressIndicator).text = model.getProgressIndicator()
        findViewById<TextView>(R.id.subtitle).text = model.getProgressSubtitle()
        // The bar always spins without a value; numeric progress appears only in the indicator
        // text.
        findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = true
    }

    /**
     * Uses the same error-null test as getLayoutId, so the views looked up exist in the layout
     * just set.
     */
    private fun updateView() {
        if (model.hasError) {
            updateErrorView()
        } else {
            updateProgressView()
        }
    }
}
