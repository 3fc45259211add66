/*
 * Lets the user choose a new PIN in two passes: type it once, then type it again to confirm. The
 * step and the first entry live in EditPINLockerViewModel. performActionOnClick reads the step: in
 * STEP1 it stores the text and moves to STEP2, and in STEP2 it compares the retyped text with the
 * stored one. The validate button and a successful LengthVerificator result both lead to
 * performActionOnClick. On a match, PIN is saved as the lock type, the typed text is written to
 * the account repository, and the activity finishes.
 */
package com.calvera.lib.gandalf.pin

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.calvera.lib.gandalf.Gandalf
import com.calvera.lib.gandalf.R
import com.calvera.lib.gandalf.account.GandalfAccountRepository
import com.calvera.lib.gandalf.account.GandalfAccountRepositoryFactoryImpl
import com.calvera.lib.gandalf.enums.LockType
import com.calvera.lib.gandalf.preferences.GandalfPreferences
import com.calvera.lib.gandalf.verificator.LengthVerificator
import com.calvera.lib.gandalf.verificator.OnVerificationResult
import com.calvera.lib.gandalf.view.EditLockerTextWatcher
import com.calvera.lib.gandalf.view.TextVerificationField

import org.slf4j.LoggerFactory

class EditPINLockerActivity : AppCompatActivity(), OnVerificationResult {

    private var gandalfAccountStorage: GandalfAccountRepository? = null
    private lateinit var editPINLockerViewModel: EditPINLockerViewModel
    private lateinit var appLockerPreferencesImpl: GandalfPreferences

    /**
     * Used when the two entries differ. The step stays STEP2, so the user retypes only the
     * confirmation against the first entry already held.
     */
    private fun errorOnEdition() {
        findViewById<TextView>(R.id.app_locker_edit_info_text).also {
            it.text = resources.getString(R.string.wrongPasswordType)
        }
        findViewById<TextVerificationField>(R.id.app_locker_edit_input_layout)
            .findViewById<EditText>(R.id.text_verification_field)
            .text.clear()
    }

    private fun initView() {
        LOG.debug("lock lockType is a PIN")

        findViewById<TextView>(R.id.app_locker_edit_title_text)
            .also { it.text = editPINLockerViewModel.editPinTitle }

        findViewById<TextView>(R.id.app_locker_edit_minimum_character)
            .also { it.text = editPINLockerViewModel.editPinTitleMinimumCharacter }

        findViewById<Button>(R.id.app_locker_edit_validate_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                performActionOnClick()
            }
        })
        // Cancel closes the screen without touching the preferences or the repository.
        findViewById<Button>(R.id.app_locker_edit_cancel_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // min 4 to pass to step 2
        findViewById<TextVerificationField>(R.id.app_locker_edit_input_layout)
            .addVerificator(LengthVerificator(EditPINLockerViewModel.MINIMUM_NUMBERS))
    }

    /**
     * The info text is set to confirmYourPin on every call; in the mismatch branch errorOnEdition
     * overwrites it. Example: in STEP1, "1234" is stored and the step becomes STEP2. In STEP2,
     * "1234" saves it, while "1243" shows the error and clears the field.
     */
    private fun performActionOnClick() {
        findViewById<TextView>(R.id.app_locker_edit_info_text).also {
            it.text = resources.getString(R.string.confirmYourPin)
        }
        if (editPINLockerViewModel.step == EditPINLockerViewModel.EditStep.STEP1) {
            stepOneOnEdition()
        } else if (editPINLockerViewModel.step == EditPINLockerViewModel.EditStep.STEP2) {
            editPINLockerViewModel.passwordTyping =
                findViewById<TextVerificationField>(R.id.app_locker_edit_input_layout)
                    .findViewById<EditText>(R.id.text_verification_field)
                    .text.toString()
            // The comparison is case-sensitive and uses the text just read into passwordTyping.
            if (editPINLockerViewModel.isPasswordAlreadyEquals()) {
                stepTwoOnEdition()
            } else {
                errorOnEdition()
            }
        }
    }

    private fun setupInputKeyboard() {
        findViewById<TextVerificationField>(R.id.app_locker_edit_input_layout)
            .also { it.requestFocus() }

        this.window
            .setSoftInputMode(
                WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )

        // Unlike the confirm screen, this watcher receives the minimum-character label and the
        // validate button as well as the info text.
        findViewById<TextVerificationField>(R.id.app_locker_edit_input_layout).addTextChangedListener(
            EditLockerTextWatcher(
                this,
                findViewById<TextView>(R.id.app_locker_edit_minimum_character),
                findViewById<Button>(R.id.app_locker_edit_validate_button),
                findViewById<TextView>(R.id.app_locker_edit_info_text)
            )
        )

        // Verification success calls performActionOnClick, the same path as the validate button,
        // so either one can advance the steps.
        findViewById<TextVerificationField>(R.id.app_locker_edit_input_layout).setOnVerificationResult(this)
    }

    /**
     * The text must be read before the field is cleared; otherwise an empty string would be stored
     * as the first entry.
     */
    private fun stepOneOnEdition() {
        editPINLockerViewModel.passwordTyped =
            findViewById<TextVerificationField>(R.id.app_locker_edit_input_layout)
                .findViewById<EditText>(R.id.text_verification_field).text.toString()
        findViewById<TextVerificationField>(R.id.app_locker_edit_input_layout)
            .findViewById<EditText>(R.id.text_verification_field).text.clear()
        // The button is relabeled to show that the next press confirms.
        findViewById<Button>(R.id.app_locker_edit_validate_button).text =
            resources.getString(R.string.continueString)
        editPINLockerViewModel.step = EditPINLockerViewModel.EditStep.STEP2
    }

    /**
     * The confirmation text still in the field equals passwordTyped here, so it is the value
     * written.
     */
    private fun stepTwoOnEdition() {
        findViewById<TextView>(R.id.app_locker_edit_info_text).also {
            it.text = ""
        }

        // The lock type is saved first. The password write below is skipped when the repository is
        // null.
        appLockerPreferencesImpl.lockType = LockType.PIN.ordinal
        gandalfAccountStorage?.setUserPassword(findViewById<TextVerificationField>(R.id.app_locker_edit_input_layout)
            .findViewById<EditText>(R.id.text_verification_field).text.toString())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LOG.debug("onCreate() called")

        setContentView(R.layout.gandalf_activity_app_locker_edit_pin)

        val title = intent?.getStringExtra(CURRENT_APP_NAME)
        if (title != null) {
            supportActionBar?.title = title
        }

        // Each new instance of the activity gets a fresh view model, so editing starts again at
        // STEP1 with empty entries.
        editPINLockerViewModel = EditPINLockerViewModel(this)

        gandalfAccountStorage = GandalfAccountRepositoryFactoryImpl().create(this)

        appLockerPreferencesImpl = Gandalf.preferences

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initView()
        setupInputKeyboard()
    }

    /**
     * A LengthVerificator failure shows the error and clears the field, but leaves the step
     * unchanged.
     */
    override fun onFailureResult() {
        findViewById<TextView>(R.id.app_locker_edit_info_text).also {
            it.text = resources.getString(R.string.wrongPasswordType)
        }
        findViewById<TextVerificationField>(R.id.app_locker_edit_input_layout)
            .findViewById<EditText>(R.id.text_verification_field)
            .text.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSuccessResult() {
        performActionOnClick()
    }

    companion object {
        private val LOG =
            LoggerFactory.getLogger(EditPINLockerActivity::class.java.simpleName)
        const val CURRENT_APP_NAME = "CURRENT_APP_NAME"
    }
}
