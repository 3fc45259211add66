/*
 * Lets callers set a positive-button listener in a chain, then build, show and return the dialog.
 */
package com.calvera.inspection.module.updatePassword

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

interface SsoErrorDialogBuilder {
    fun setOnPositiveButtonTap(newValue: DialogInterface.OnClickListener): SsoErrorDialogBuilder
    fun show(context: Context): Dialog
}
