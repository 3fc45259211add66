/*
 * Shows a modal sign-out confirmation that the back key and outside touches cannot close. After OK
 * it switches to an indeterminate progress layout. Callers pass the action to run on OK to
 * show(callback); plain show() uses a no-op. isAccessRemoved switches to a logout message and
 * hides Cancel, so the user can only confirm.
 */
package com.calvera.inspection.module.settings.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import com.calvera.inspection.R
import com.google.android.material.button.MaterialButton

/**
 * isAccessRemoved defaults to false, which gives the ordinary sign-out question with Cancel.
 */
class LogOffDialog(context: Context, private val isAccessRemoved: Boolean = false) :
    Dialog(context) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_logoff_question)

        // Called after setContentView so the window spans the full width.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }


    /**
     * Uses an empty callback, so OK only switches to the progress view.
     */
    override fun show() {
        show {}
    }

    fun show(onPositiveButtonTap: () -> Unit) {
        super.show()

        // Re-inflating the question layout on every show resets a dialog that was left in the
        // progress layout. Views must be looked up only after this call.
        setContentView(R.layout.dialog_logoff_question)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (isAccessRemoved) {
            findViewById<TextView>(R.id.title).text = context.getString(R.string.logout)
            findViewById<TextView>(R.id.subtitle).text = context.getString(R.string.disconnection_msg)
            findViewById<MaterialButton>(R.id.cancelButton).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.title).text = context.getString(R.string.signOut)
            findViewById<TextView>(R.id.subtitle).text = context.getString(R.string.sign_out_question)
            findViewById<MaterialButton>(R.id.cancelButton).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.cancelButton).text = context.getString(R.string.cancel)

        }

        findViewById<MaterialButton>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }

        findViewById<MaterialButton>(R.id.okButton).text = context.getString(R.string.ok)
        findViewById<MaterialButton>(R.id.okButton).setOnClickListener {
            // The callback runs first, then the progress layout replaces the buttons. The dialog
            // is not dismissed here.
            onPositiveButtonTap()
            showProgress()
        }
    }


    /**
     * Replacing the content removes both buttons, so OK cannot be tapped twice.
     */
    private fun showProgress() {
        setContentView(R.layout.dialog_logoff_progress)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.title).text = context.getString(R.string.signingOut)
        findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = true
    }
}
