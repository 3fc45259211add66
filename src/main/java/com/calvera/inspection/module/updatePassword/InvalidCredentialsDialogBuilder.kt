/*
 * Chooses which kind of credential problem to show, and shows the matching dialog.
 */
package com.calvera.inspection.module.updatePassword

import android.app.Dialog
import android.content.Context

interface InvalidCredentialsDialogBuilder {
    fun setDialogType(type: Type)
    fun show(context: Context): Dialog

    enum class Type {
        InvalidCredential,
        ExpiredPassword
    }
}
