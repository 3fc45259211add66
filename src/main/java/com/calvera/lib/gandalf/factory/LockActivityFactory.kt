package com.calvera.lib.gandalf.factory

import android.content.Context
import android.content.Intent
import com.calvera.lib.gandalf.pin.PINLockScreenActivity

/**
 * This is a factory that creates the Intent for the lock screen.
 * @param context is the context that ask for the intent
 */
class LockActivityFactory(val context: Context) {

    /**
     * Holds the same context exposed by the context property; it is not switched to the
     * application context.
     */
    private var applicationContext = context


    /**
     * This method returns the Intent for the lock screen
     * @param appName is the name that should be used to refer to the package
     * @return the Intent for the lock screen
     */
    fun getLockScreenActivity(appName: String? = null): Intent =
        Intent(applicationContext, PINLockScreenActivity::class.java)
            .putExtra("CURRENT_APP_NAME", appName)

}
