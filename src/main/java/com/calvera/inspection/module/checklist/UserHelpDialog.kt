package com.calvera.inspection.module.checklist

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.calvera.inspection.R

/**
 * Shows the help text of a question definition (the question cards' help button).
 */
class UserHelpDialog(private val context: Context) {

    fun show(help: CharSequence) {
        AlertDialog.Builder(context, R.style.Dialog)
            .setMessage(help)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
