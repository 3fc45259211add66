/*
 * Shows a dialog with a fixed title and a caller-supplied message beneath it, closed by its OK
 * button. The layout and title are set in onCreate, and show(message) fills in the subtitle.
 */
package com.calvera.lib.formengine.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.calvera.lib.formengine.R
import com.google.android.material.button.MaterialButton

internal class FormAdministratorViewDialog(
    context: Context
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.form_administrator_view_layout)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTitle(R.string.administratorView)
        findViewById<TextView>(R.id.dialogTitle).text =
            context.getString(R.string.administratorViewMessage)

        findViewById<MaterialButton>(R.id.okButton).setOnClickListener {
            dismiss()
        }
    }

    fun show(message: String?) {
        show()
        // The subtitle is set after show() because Dialog.show() runs onCreate on the first show,
        // and only then does the layout exist for findViewById to search.
        findViewById<TextView>(R.id.dialogSubtitle).text = message
    }

}
