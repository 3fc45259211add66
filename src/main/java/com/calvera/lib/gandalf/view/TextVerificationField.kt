/*
 * Numeric password field that runs a list of string checks when the keyboard's Next action fires.
 * It reports the outcome to a registered callback. Callers add verificators and the callback
 * before the user acts, and can attach text watchers such as the length watcher.
 */
package com.calvera.lib.gandalf.view

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.calvera.lib.gandalf.R
import com.calvera.lib.gandalf.verificator.OnVerificationResult
import com.calvera.lib.gandalf.verificator.StringVerificator

import kotlin.jvm.JvmOverloads

class TextVerificationField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Checked in insertion order, stopping at the first one that fails.
     */
    private val verificators = mutableListOf<StringVerificator>()
    /**
     * Must be set through setOnVerificationResult before any editor action, or accessing it
     * throws.
     */
    private lateinit var onVerificationResult: OnVerificationResult

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.gandalf_text_verification_field, this, true)

        findViewById<EditText>(R.id.text_verification_field).run{
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }

        findViewById<EditText>(R.id.text_verification_field).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // do self-verification
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val enteredText = findViewById<EditText>(R.id.text_verification_field).text.toString()
                    if (checkVerificators(enteredText)) {
                        onVerificationResult.onSuccessResult()
                        // Returning false leaves the editor's default action handling in place.
                        return false
                    }
                }

                onVerificationResult.onFailureResult()
                return false
            }
        })
    }

    /**
     * Returns true when no verificators have been added.
     */
    private fun checkVerificators(value: String): Boolean {
        verificators.forEach {
            if (!it.verify(value)) {
                return false
            }
        }
        return true
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        findViewById<EditText>(R.id.text_verification_field).addTextChangedListener(textWatcher)
    }

    fun addVerificator(verificator: StringVerificator) {
        verificators.add(verificator)
    }

    fun setOnVerificationResult(onVerificationResult: OnVerificationResult) {
        this.onVerificationResult = onVerificationResult
    }
}
