/*
 * Collects the settings for a log-off dialog through chained setters, then builds a LogOffDialog
 * from them and shows it with the stored tap callback. Unset values fall back to access not
 * removed and a callback that does nothing.
 */
package com.calvera.inspection.module.updatePassword

import android.app.Dialog
import android.content.Context

import com.calvera.inspection.module.settings.dialog.LogOffDialog

internal class LogOffDialogBuilderImpl : LogOffDialogBuilder {

    private var isAccessRemoved: Boolean = false
    private var onPositiveButtonTap: () -> Unit = { }

    override fun setAccessRemoved(newValue: Boolean): LogOffDialogBuilder = apply {
        isAccessRemoved = newValue
    }

    override fun setOnPositiveButtonTap(newValue: () -> Unit): LogOffDialogBuilder = apply {
        onPositiveButtonTap = newValue
    }

    override fun show(context: Context): Dialog = LogOffDialog(
            context = context,
            isAccessRemoved = isAccessRemoved
    ).apply { show(onPositiveButtonTap) }
}
