/*
 * Shows a PIN lock screen and unlocks when the typed PIN matches the stored user password.
 * onCreate loads the layout, the account repository and the shared Gandalf preferences, saves the
 * window's soft input mode, then calls setupInputKeyboard to force the keyboard open and attach a
 * MatchVerificator to the input field. The field reports back through onSuccessResult or
 * onFailureResult. On success the screen restores the input mode, clears the lock flag and pause
 * date, and closes.
 */
package com.calvera.lib.gandalf.pin

import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import com.calvera.lib.gandalf.Gandalf
import com.calvera.lib.gandalf.R
import com.calvera.lib.gandalf.account.GandalfAccountRepository
import com.calvera.lib.gandalf.account.GandalfAccountRepositoryFactoryImpl
import com.calvera.lib.gandalf.objects.LogoffDialogDisplay
import com.calvera.lib.gandalf.preferences.GandalfPreferences
import com.calvera.lib.gandalf.utils.hideKeyboard
import com.calvera.lib.gandalf.verificator.MatchVerificator
import com.calvera.lib.gandalf.verificator.OnVerificationResult
import com.calvera.lib.gandalf.view.EditLockerTextWatcher
import com.calvera.lib.gandalf.view.TextVerificationField
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import org.slf4j.LoggerFactory

class PINLockScreenActivity : AppCompatActivity(), OnVerificationResult {

    companion object {

        const val CURRENT_APP_NAME = "CURRENT_APP_NAME"
        private val LOG = LoggerFactory.getLogger(PINLockScreenActivity::class.java.simpleName)
    }

    private var gandalfAccountStorage: GandalfAccountRepository? = null

    private lateinit var appLockerPreferencesImpl: GandalfPreferences

    private var inputMode: Int? = null

    /**
     * Each of these getters calls findViewById on every access, so the lookup is repeated rather
     * than held.
     */
    private val lock_screen_input_password get() = findViewById<TextVerificationField>(R.id.lock_screen_input_password)
    private val lock_screen_info_text get() = findViewById<TextView>(R.id.lock_screen_info_text)
    private val lock_screen_message get() = findViewById<TextView>(R.id.lock_screen_message)
    private val lock_screen_forgot_password get() = findViewById<View>(R.id.lock_screen_forgot_password)
    private val app_name get() = findViewById<TextView>(R.id.app_name)

    private fun setupInputKeyboard() {
        lock_screen_input_password.requestFocus()

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        lock_screen_input_password.addTextChangedListener(
                EditLockerTextWatcher(this, null, null, lock_screen_info_text))

        // When the repository or its stored password is null, no MatchVerificator is attached to
        // the field.
        gandalfAccountStorage?.let { gandalfAccountStorage ->
            gandalfAccountStorage.getUserPassword()?.let {
                lock_screen_input_password.addVerificator(MatchVerificator(it))
            }
        }
        // Routes the field's verification outcome to onSuccessResult or onFailureResult below.
        lock_screen_input_password.setOnVerificationResult(this)
    }

    private fun showLogOffDialog() {
        LogoffDialogDisplay.showLogOffDialog(this)
    }

    override fun onBackPressed() {
        // finishAffinity closes this activity and those below it with the same affinity, so Back
        // leaves the app rather than returning to the content behind the lock.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LOG.debug("onCreate() called")

        setContentView(R.layout.gandalf_activity_lock_screen)

        intent?.getStringExtra(CURRENT_APP_NAME)?.let { currentAppName ->
            app_name?.apply {
                text = currentAppName
            }
        }

        gandalfAccountStorage = GandalfAccountRepositoryFactoryImpl().create(this)
        appLockerPreferencesImpl = Gandalf.preferences

        // finish() only marks the activity to close; the rest of onCreate still runs first.
        if (!appLockerPreferencesImpl.isLockEnabled) {
            finish()
        }

        supportActionBar?.hide()
        lock_screen_message.text = resources.getString(R.string.enterYourPin)
        lock_screen_forgot_password.setOnClickListener { showLogOffDialog() }

        // Saved before setupInputKeyboard switches to SOFT_INPUT_STATE_ALWAYS_VISIBLE, so
        // onSuccessResult can put the original mode back.
        inputMode = window.attributes.softInputMode

        setupInputKeyboard()
    }

    override fun onFailureResult() {
        LOG.debug("password typed is invalid, retry")
        // Clears the EditText inside the custom field so the next attempt starts empty.
        lock_screen_input_password.findViewById<EditText>(R.id.text_verification_field).setText("")
        lock_screen_info_text.text = resources.getString(R.string.wrongPasswordType)
    }

    override fun onSuccessResult() {
        LOG.debug("password typed is valid")
        inputMode?.let { window.setSoftInputMode(it) }
        hideKeyboard()

        // Persisting isLockEnabled = false and removing the pause date leaves the app unlocked
        // until isLockEnabled is set true again.
        appLockerPreferencesImpl.apply {
            isLockEnabled = false
            resetLastOnPauseDate()
        }

        finish()
    }
}
