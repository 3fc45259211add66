package com.calvera.lib.gandalf.objects

import android.content.Context

object LogoffDialogDisplay {
    /**
     * Must be assigned before showLogOffDialog, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logOffDialogInterface: LogOffDialogInterface

    /**
     * Show the log off dialog through the registered interface
     * @param context is the context of the main activity
     */
    fun showLogOffDialog(context: Context) {
        logOffDialogInterface.showLogOffDialog(context)
    }
}
