/*
 * Shows one of two dialogs, depending on the type set beforehand. The type defaults to
 * InvalidCredential.
 */
package com.calvera.inspection.module.updatePassword

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.calvera.inspection.R

class InvalidCredentialsDialogBuilderImpl : InvalidCredentialsDialogBuilder {

    private var type = InvalidCredentialsDialogBuilder.Type.InvalidCredential
    override fun setDialogType(type: InvalidCredentialsDialogBuilder.Type) {
        this.type = type
    }

    override fun show(context: Context): Dialog {
        // ExpiredPassword gets a plain alert with a title and an OK button that dismisses it. Any
        // other type gets the model-driven InvalidCredentialsDialog. In both cases the dialog is
        // already showing when it is returned.
        return if (type == InvalidCredentialsDialogBuilder.Type.ExpiredPassword) {
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.errorPasswordExpired))
                .setPositiveButton(R.string.ok) { di: DialogInterface, _: Int -> di.dismiss() }
                .show()
        } else {
            InvalidCredentialsDialogModel(context).let {
                InvalidCredentialsDialog(context, it).apply { show() }
            }
        }
    }
}
