package com.calvera.lib.gandalf.factory

import android.content.Context
import android.content.Intent
import com.calvera.lib.gandalf.pin.EditPINLockerActivity

/**
 * This is a factory that creates the Intent for editing the pin code
 * @param context is the context that ask for the intent
 */
class EditActivityFactory(context: Context) {

    /**
     * Holds the context exactly as passed; it is not switched to the application context here.
     */
    private var applicationContext = context

    /**
     * This method returns the Intent for editing the pin code
     * @return the Intent for editing the pin code
     */
    fun getEditActivity(appName: String? = null): Intent = Intent(applicationContext, EditPINLockerActivity::class.java)
        .putExtra("CURRENT_APP_NAME", appName)

}
