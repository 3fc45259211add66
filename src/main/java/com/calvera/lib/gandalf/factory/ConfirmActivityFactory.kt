package com.calvera.lib.gandalf.factory

import android.content.Context
import android.content.Intent
import com.calvera.lib.gandalf.Gandalf
import com.calvera.lib.gandalf.enums.LockType
import com.calvera.lib.gandalf.pin.ConfirmPINLockerActivity
import com.calvera.lib.gandalf.pin.EditPINLockerActivity
import com.calvera.lib.gandalf.preferences.GandalfPreferences

/**
 * This is a factory that creates the Intent for locking/unlocking if there is already a PIN declared.
 * @param context is the context that ask for the intent
 */
class ConfirmActivityFactory(var context: Context, var gandalfPreferences: GandalfPreferences) {

    /**
     * Takes preferences from Gandalf.preferences, so the stored lock type decides which screen
     * opens.
     */
    constructor(context: Context) : this(context, Gandalf.preferences)


    /**
     * This method returns the Intent for locking/unlocking if there is already a PIN declared,
     * otherwise the Intent for editing the pin code.
     * @param clickedLockType is the clicked lock type passed to the confirm screen
     * @return the Intent for locking/unlocking
     */
    fun getConfirmActivity(clickedLockType: String?, appName: String? = null): Intent {
        // Any stored value other than the PIN index opens the edit screen instead, and
        // clickedLockType is not passed there.
        LockType.fromIndex(gandalfPreferences.lockType).run {
            return when (this) {
                // Extra keys are plain strings and must match those the target activity reads.
                LockType.PIN -> Intent(context, ConfirmPINLockerActivity::class.java)
                    .putExtra("CLICKED_LOCK_TYPE", clickedLockType)
                    .putExtra("CURRENT_APP_NAME", appName)

                else -> Intent(context, EditPINLockerActivity::class.java)
                    .putExtra("CURRENT_APP_NAME", appName)
            }
        }
    }

}
