/*
 * Shows a progress dialog that the back key and outside taps cannot close, so the caller must
 * dismiss it. show() inflates the layout and applies the title and indeterminate mode. onProgress
 * then sets the bar's range and position and a "step/max" label, so it expects show() to have run.
 */
package com.calvera.lib.formengine.view.customView

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.calvera.lib.formengine.R

class SynchronisationDialog(
    context: Context,
    private val title: String? = null,
    private val isIndeterminate: Boolean = true
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        this.setContentView(R.layout.dialog_synchronisation)
        // Together with the next line, this makes the dialog close only through code.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    @SuppressLint("SetTextI18n")
    fun onProgress(step: Int, maxStep: Int, isIndeterminate: Boolean = false) {
        findViewById<ProgressBar>(R.id.dialog_synchronisation_progress_bar)?.max = maxStep
        findViewById<ProgressBar>(R.id.dialog_synchronisation_progress_bar)?.progress = step
        findViewById<TextView>(R.id.dialog_synchronisation_progress_number)?.text = "$step/$maxStep"
        findViewById<ProgressBar>(R.id.dialog_synchronisation_progress_bar).isIndeterminate = isIndeterminate
    }

    override fun show() {
        super.show()
        // The content is set again after super.show(), so the title and mode below are applied to
        // these newly inflated views.
        setContentView(R.layout.dialog_synchronisation)
        findViewById<TextView>(R.id.dialog_synchronisation_title).text = title
        findViewById<ProgressBar>(R.id.dialog_synchronisation_progress_bar).isIndeterminate = isIndeterminate
        // The full-width layout is applied again after the dialog is shown.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
