/*
 * Screen for choosing a lock type and a delay before locking, backed by the shared
 * Gandalf.preferences, which Gandalf.init must set before onCreate runs. Tapping the pin or none
 * cell opens a confirm activity from ConfirmActivityFactory, passing the lock type name and the
 * app name from the intent. The time-out cell opens a single-choice dialog that stores the chosen
 * index. onResume re-reads the stored lock type and refreshes both subtitles, so changes made on
 * the confirm screen show on return.
 */
package com.calvera.lib.gandalf

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.calvera.lib.gandalf.enums.LockTimerValue
import com.calvera.lib.gandalf.enums.LockType
import com.calvera.lib.gandalf.factory.ConfirmActivityFactory
import com.calvera.lib.gandalf.preferences.GandalfPreferences
import com.calvera.lib.gandalf.view.SubtitledCell
import org.slf4j.LoggerFactory

class AppLockerSettingsActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set only in onResume, so setTimeOutCell must run after it.
     */
    private lateinit var selectedLockType: LockType
    private var currentAppName: String? = null
    private lateinit var appLockerPreferencesImpl: GandalfPreferences
    private var confirmFactory: ConfirmActivityFactory? = null

    /**
     * Any lock type other than NONE marks the pin cell as activated; NONE clears its subtitle.
     */
    private fun setTimeOutCell() {
        if (LockType.NONE != selectedLockType) {
            LOG.debug("lock selectedLockType is pin")
            val cell: SubtitledCell = findViewById(R.id.app_locker_lock_types_pin)
            cell.setSubTitle(resources.getString(R.string.activated))
        } else {
            LOG.debug("no lock selectedLockType set")
            val cell: SubtitledCell = findViewById(R.id.app_locker_lock_types_pin)
            cell.setSubTitle("")
        }
    }

    /**
     * The stored timer value is an index into LockTimerValue.getArray, used both to pick the
     * checked item and to build the toast text.
     */
    private fun showTimeChoiceDialog() {
        val arrayAdapter = LockTimerValue.getArray(this)

        val builder = AlertDialog.Builder(this)
        val lockTimerValue = appLockerPreferencesImpl.lockTimerValue
        // Start from the stored value so confirming without a new selection keeps it
        var currentTimerChoice = if (lockTimerValue > -1) lockTimerValue else 0
        // A stored -1 checks no item, yet pressing OK without tapping one saves index 0, the first
        // entry.
        builder.setTitle(R.string.lockAfter)
                .setSingleChoiceItems(arrayAdapter, lockTimerValue
                ) { _, which -> currentTimerChoice = which }
                .setPositiveButton(R.string.ok) { _, _ ->
                    appLockerPreferencesImpl.lockTimerValue = currentTimerChoice
                    // A dialog does not trigger onResume, so the subtitle is refreshed here by
                    // hand.
                    updateTimeBeforeLockSubTitle()
                    Toast.makeText(applicationContext, (
                            resources.getString(R.string.appLockAfter)
                                    + " " + arrayAdapter[currentTimerChoice]),
                            Toast.LENGTH_SHORT).show()
                }
        val dialog = builder.create()
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
    }

    /**
     * A stored value of -1 means no delay has been chosen, so the subtitle keeps whatever it
     * already shows.
     */
    private fun updateTimeBeforeLockSubTitle() {
        val lockTimerValue = appLockerPreferencesImpl.lockTimerValue
        if (lockTimerValue > -1) {
            val timeOutCell = findViewById<SubtitledCell>(R.id.app_locker_time_out)
            timeOutCell.setSubTitle(LockTimerValue.getArray(this)[lockTimerValue])
        }
    }

    /**
     * Reads the lock type fresh from preferences on each click instead of using selectedLockType.
     */
    override fun onClick(view: View?) {
        confirmFactory = ConfirmActivityFactory(this)
        val type = LockType.fromIndex(appLockerPreferencesImpl.lockType)
        when (view?.id) {
            R.id.app_locker_lock_types_pin -> startActivity(confirmFactory?.getConfirmActivity(LockType.PIN.name, currentAppName))
            // Clearing the lock is confirmed only when a PIN is set; with no PIN there is nothing
            // to remove, so the screen just closes.
            R.id.app_locker_lock_types_none -> if (type == LockType.PIN) {
                startActivity(confirmFactory?.getConfirmActivity(LockType.NONE.name, currentAppName))
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gandalf_activity_app_locker)
        // May be null when the extra is absent; it is passed as given to the confirm activity.
        currentAppName = intent?.getStringExtra(CURRENT_APP_NAME)

        supportActionBar?.setTitle(getString(R.string.appLocker))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Throws if Gandalf.init has not yet set preferences.
        appLockerPreferencesImpl = Gandalf.preferences

        findViewById<SubtitledCell>(R.id.app_locker_lock_types_none).setOnClickListener(this)
        findViewById<SubtitledCell>(R.id.app_locker_lock_types_pin).setOnClickListener(this)
        findViewById<SubtitledCell>(R.id.app_locker_time_out).setOnClickListener { showTimeChoiceDialog() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the screen, and the item is still handed to the superclass.
            android.R.id.home -> finish()
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The confirm activity may have changed the lock type while this screen was paused.
        selectedLockType = LockType.fromIndex(appLockerPreferencesImpl.lockType)
        setTimeOutCell()
        updateTimeBeforeLockSubTitle()
    }

    companion object {
        /**
         * Intent extra key that onCreate reads for the app name.
         */
        const val CURRENT_APP_NAME = "CURRENT_APP_NAME"
        private val LOG = LoggerFactory.getLogger(AppLockerSettingsActivity::class.java.simpleName)
    }
}
