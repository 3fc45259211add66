/*
 * Shows a two-button authentication error alert with the stored listener on the OK button; the
 * alert is built anew from string resources on each show call.
 */
package com.calvera.inspection.module.updatePassword

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.calvera.inspection.R

internal class SsoErrorDialogBuilderImpl : SsoErrorDialogBuilder {

    /**
     * Defaults to a listener that does nothing, so show works even when no listener was set.
     */
    private var onPositiveButtonTap: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }

    override fun setOnPositiveButtonTap(newValue: DialogInterface.OnClickListener): SsoErrorDialogBuilder = apply {
        onPositiveButtonTap = newValue
    }

    override fun show(context: Context): Dialog = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.authenticationErrorAlertTitle))
            .setMessage(R.string.authenticationErrorAlertMessage)
            .setPositiveButton(R.string.ok, onPositiveButtonTap)
            .setNegativeButton(R.string.cancel, null)
            .show()
}
