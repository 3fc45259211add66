/*
 * Turns a login error into a dialog for the context, or null.
 */
package com.calvera.inspection.module.updatePassword

import android.app.Dialog
import android.content.Context
import com.calvera.inspection.model.thunder.LoginError

interface LastServerLoginErrorHandler {

    fun handle(error: LoginError, context: Context): Dialog?
}
