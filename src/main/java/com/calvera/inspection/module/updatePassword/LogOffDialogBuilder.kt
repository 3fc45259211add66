/*
 * Builder for a log-off dialog; setters return the builder for chaining, and show returns a
 * Dialog.
 */
package com.calvera.inspection.module.updatePassword

import android.app.Dialog
import android.content.Context

interface LogOffDialogBuilder {

    fun setAccessRemoved(newValue: Boolean): LogOffDialogBuilder

    fun setOnPositiveButtonTap(newValue: () -> Unit): LogOffDialogBuilder

    fun show(context: Context): Dialog
}
