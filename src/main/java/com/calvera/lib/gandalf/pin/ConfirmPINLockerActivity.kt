/*
 * Asks the user to re-enter the stored PIN before a lock-type change takes effect. onCreate reads
 * the app name and requested lock type from the intent and attaches a MatchVerificator built from
 * the stored password to the input field. setupText checks the saved lock type, and
 * setupInputKeyboard routes the field's verification result back to this activity. On a match,
 * onSuccessResult either saves NONE as the lock type and closes, or starts the PIN edit intent for
 * a result and closes once that returns. On a mismatch, an error is shown and the field is
 * cleared.
 */
package com.calvera.lib.gandalf.pin

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.calvera.lib.gandalf.AppLockerSettingsActivity
import com.calvera.lib.gandalf.Gandalf
import com.calvera.lib.gandalf.R
import com.calvera.lib.gandalf.account.GandalfAccountRepository
import com.calvera.lib.gandalf.account.GandalfAccountRepositoryFactoryImpl
import com.calvera.lib.gandalf.enums.LockType
import com.calvera.lib.gandalf.factory.ConfirmActivityFactory
import com.calvera.lib.gandalf.factory.EditActivityFactory
import com.calvera.lib.gandalf.preferences.GandalfPreferences
import com.calvera.lib.gandalf.verificator.MatchVerificator
import com.calvera.lib.gandalf.verificator.OnVerificationResult
import com.calvera.lib.gandalf.view.EditLockerTextWatcher
import com.calvera.lib.gandalf.view.TextVerificationField

import org.slf4j.LoggerFactory

class ConfirmPINLockerActivity : AppCompatActivity(), OnVerificationResult {
    private lateinit var appLockerPreferencesImpl: GandalfPreferences
    private var gandalfAccountStorage: GandalfAccountRepository? = null
    private var confirmFactory: ConfirmActivityFactory? = null
    private var editFactory: EditActivityFactory? = null
    private var currentAppName: String? = null

    /**
     * Holds the LockType name passed in CLICKED_LOCK_TYPE. onSuccessResult compares it with
     * NONE.name and PIN.name, so any other value, or a missing extra, makes a successful match do
     * nothing.
     */
    private var clickedLockType: String? = null

    private fun setupInputKeyboard() {
        LOG.debug("setupInputKeyboard()")
        findViewById<TextVerificationField>(R.id.confirm_locker_input_layout)
            .also { it.requestFocus() }

        this.window
            .setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )

        // The watcher gets null for the minimum-character label and the validate button; only the
        // info text view is passed.
        findViewById<TextVerificationField>(R.id.confirm_locker_input_layout)
            .addTextChangedListener(
                EditLockerTextWatcher(
                    this,
                    null,
                    null,
                    findViewById<TextView>(R.id.confirm_locker_info_text)
                )
            )
        // Registering this activity sends the field's verification outcome to onSuccessResult or
        // onFailureResult.
        findViewById<TextVerificationField>(R.id.confirm_locker_input_layout).setOnVerificationResult(this)
    }

    private fun setupText() {
        LOG.debug("setupText() called")

        // Only a saved PIN lock keeps this screen open; any other saved type opens the settings
        // screen and finishes this one.
        when (LockType.fromIndex(appLockerPreferencesImpl.lockType)) {
            LockType.PIN -> {
                findViewById<TextView>(R.id.confirm_locker_title)
                    .also { it.text = resources.getString(R.string.confirmYourPin) }
                findViewById<TextView>(R.id.confirm_locker_subtitle)
                    .also { it.text = resources.getString(R.string.enterYourPin) }
            }
            else -> {
                startActivity(
                    Intent(
                        applicationContext,
                        AppLockerSettingsActivity::class.java
                    )
                )
                // finish only schedules closing, so onCreate still goes on to setupInputKeyboard
                // after this branch.
                finish()
            }
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the edit launch in onSuccessResult uses this request code. When that screen
        // returns, this one closes too, whatever resultCode is.
        if (requestCode == EDIT_PIN_INTENT_CODE) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gandalf_activity_confirm_locker)

        currentAppName = intent?.getStringExtra(CURRENT_APP_NAME)
        if (currentAppName != null) {
            supportActionBar?.title = currentAppName
        }

        appLockerPreferencesImpl = Gandalf.preferences

        clickedLockType = intent.getStringExtra(CLICKED_LOCK_TYPE)

        LOG.debug("onCreate() called")

        gandalfAccountStorage =
            GandalfAccountRepositoryFactoryImpl().create(this)

        confirmFactory = ConfirmActivityFactory(applicationContext)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The MatchVerificator is added only when a stored password exists; with none, this method
        // adds no verificator to the field.
        gandalfAccountStorage?.let {
            val userPassword = it.getUserPassword()
            if (userPassword != null) {
                findViewById<TextVerificationField>(R.id.confirm_locker_input_layout)
                    .addVerificator(MatchVerificator(userPassword))
            }
        }

        // setupText runs first and may finish the activity, but setupInputKeyboard still runs
        // afterwards.
        setupText()
        setupInputKeyboard()
    }

    override fun onFailureResult() {
        findViewById<TextView>(R.id.confirm_locker_info_text).also {
            it.text = resources.getString(R.string.wrongPasswordType)
        }
        // Clearing the inner EditText after a mismatch lets the user retype from empty.
        findViewById<TextVerificationField>(R.id.confirm_locker_input_layout)
            .findViewById<EditText>(R.id.text_verification_field)
            .text.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen without changing the lock type; super is still called for
        // every item.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSuccessResult() {
        // For example, an extra of "NONE" stores NONE's ordinal and closes. An extra of "PIN"
        // starts the edit screen with EDIT_PIN_INTENT_CODE, and onActivityResult then finishes
        // this screen.
        if (clickedLockType == LockType.NONE.name) {
            appLockerPreferencesImpl.lockType = LockType.NONE.ordinal
            finish()
        } else if (clickedLockType == LockType.PIN.name) {
            editFactory = EditActivityFactory(applicationContext)
            startActivityForResult(
                EditActivityFactory(applicationContext).getEditActivity(currentAppName),
                EDIT_PIN_INTENT_CODE,
            )
        }
    }

    companion object {
        private val LOG =
            LoggerFactory.getLogger(ConfirmPINLockerActivity::class.java.simpleName)
        const val CLICKED_LOCK_TYPE = "CLICKED_LOCK_TYPE"
        const val CURRENT_APP_NAME = "CURRENT_APP_NAME"
        /**
         * The request code onActivityResult checks for the result of the PIN edit screen.
         */
        const val EDIT_PIN_INTENT_CODE = 4249
    }
}
