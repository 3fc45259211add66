/*
 * Decides when the app must show the lock screen as the process moves between foreground and
 * background. Start and resume both run lockApplication. It first logs off when stored data has no
 * loadable account. It then starts the lock activity if a lock type is set and either the lock
 * flag is on or the lock timer has run out since the last pause. Pause stores the time that the
 * timer check compares against. gandalfPreferences is assigned only in lockApplication, so a pause
 * before any start or resume would find it uninitialized.
 */
package com.calvera.inspection

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.inspection.module.settings.dialog.LogOffDialog
import com.calvera.inspection.utils.SignOutHandler
import com.calvera.lib.gandalf.enums.LockTimerValue
import com.calvera.lib.gandalf.enums.LockType
import com.calvera.lib.gandalf.factory.LockActivityFactory
import com.calvera.lib.gandalf.objects.LogOffDialogInterface
import com.calvera.lib.gandalf.objects.LogoffDialogDisplay
import com.calvera.lib.gandalf.preferences.GandalfPreferences
import java.util.Calendar
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AppLifeCycleObserver(var context: Context) : LifecycleObserver, LogOffDialogInterface {
    private lateinit var gandalfPreferences: GandalfPreferences

    /**
     * Check whether the lock timer has elapsed since the last recorded pause
     */
    private fun checkLastDateOnPause(): Boolean {
        val lastOnPauseDate: Long = gandalfPreferences.lastOnPauseDate
        val currentDate: Calendar = Calendar.getInstance()
        val diffInMillis = currentDate.timeInMillis - lastOnPauseDate
        val valueInMillis: Double = LockTimerValue.getLockTimerValueInMillis(gandalfPreferences.lockTimerValue)

        // A zero pause date means no pause was recorded and never locks. With a five-minute timer
        // (300000 ms), resuming 400000 ms after the pause gives true.
        return lastOnPauseDate > 0 && diffInMillis >= valueInMillis
    }

    private fun lockApplication() {
        gandalfPreferences = Inspection.app.preferences.gandalf

        // Logging off here does not return early; the lock check below still runs.
        if (Inspection.app.preferences.hasData) {
            val favouriteAccount =
                InspectionAccountRepositoryFactoryImpl().create(context)?.loadAccountData()

            if (favouriteAccount == null) {
                SignOutHandler(context).logoff()
            }
        }

        val lockType: LockType = LockType.fromIndex(gandalfPreferences.lockType)
        val isLockEnabled: Boolean = gandalfPreferences.isLockEnabled

        /**
         * Check if
         *   - a lock type has been defined
         *   - the lock is already enabled or the lock timer has elapsed since the last pause
         */
        if (lockType != LockType.NONE && (isLockEnabled || checkLastDateOnPause())) {
            // This class never clears the flag. While it stays true, every later start or resume
            // shows the lock screen again, whatever the timer says.
            gandalfPreferences.isLockEnabled = true
            LogoffDialogDisplay.logOffDialogInterface = this
            val intent: Intent = LockActivityFactory(context).getLockScreenActivity()
            // Starting an activity from a non-Activity context, such as the base context
            // Inspection passes in, needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onApplicationPause() {
        LOG.debug("onApplicationPause() called")

        // Record the pause date only when a lock type is defined
        if (LockType.fromIndex(gandalfPreferences.lockType) != LockType.NONE) {
            val currentDate: Calendar = Calendar.getInstance()
            gandalfPreferences.lastOnPauseDate = currentDate.timeInMillis
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onApplicationResume() {
        LOG.debug("onApplicationResume() called")
        lockApplication()
    }

    /**
     * ON_START and ON_RESUME both run the check, so a single return to the foreground goes through
     * lockApplication twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationStart() {
        LOG.debug("onApplicationStart() called")
        lockApplication()
    }

    override fun showLogOffDialog(context: Context) {
        // Uses the context handed in by the caller rather than the observer's own context.
        val dialog = LogOffDialog(context)
        dialog.show(
            {
                val signOutHandler = SignOutHandler(context)
                signOutHandler.logoff()
            }
        )
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(
            AppLifeCycleObserver::class.java.simpleName
        )
    }
}
