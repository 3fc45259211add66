/*
 * Declares the callback to which LogoffDialogDisplay forwards each log-off dialog request.
 */
package com.calvera.lib.gandalf.objects

import android.content.Context

interface LogOffDialogInterface {

    /**
     * Receives the context passed unchanged to LogoffDialogDisplay.showLogOffDialog.
     */
    fun showLogOffDialog(context: Context)
}
