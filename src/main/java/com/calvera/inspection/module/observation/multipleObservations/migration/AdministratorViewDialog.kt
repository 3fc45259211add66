/*
 * Shows a full-width dialog with a fixed explanatory message, a subtitle supplied by the caller,
 * and an OK button that closes it.
 */
package com.calvera.inspection.module.observation.multipleObservations.migration

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.calvera.inspection.R
import com.google.android.material.button.MaterialButton

class AdministratorViewDialog(context: Context): Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.form_administrator_view_layout)
        // The window size is set after the content view so the dialog spans the screen width while
        // its height still wraps the inflated layout.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        setTitle(R.string.administratorView)
        findViewById<TextView>(R.id.dialogTitle).text = context.getString(R.string.administratorViewMessage)
        findViewById<MaterialButton>(R.id.okButton).setOnClickListener {
            this.dismiss()
        }
    }

    fun show(message: String?)
    {
        // show() runs first because the first show triggers onCreate, which inflates the layout.
        // Looking up dialogSubtitle before that would find no view.
        show()
        findViewById<TextView>(R.id.dialogSubtitle).text = message
    }
}
