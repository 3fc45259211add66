/*
 * Text watcher that reacts to each edit by clearing an info message, toggling a minimum-length
 * hint and enabling or disabling a validate button. All referenced views are optional.
 */
package com.calvera.lib.gandalf.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView

class EditLockerTextWatcher(
    var context: Context,
    private val minimumCharacter: TextView?,
    private val validate: Button?,
    private val infoTextView: TextView?
) : TextWatcher {
    companion object {
        private const val MINIMUM_NUMBERS = 4
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onTextChanged(textTyped: CharSequence?, start: Int, before: Int, count: Int) {
        if (textTyped != null && textTyped.isNotEmpty()) {
            // Any typed character clears the previous info message.
            infoTextView?.text = ""
        }
        // The coerced length equals the real length only when the length is at least 4. For
        // example, a length of 3 becomes 4, so the hint shows and the button is disabled.
        if (textTyped?.length?.coerceAtLeast(MINIMUM_NUMBERS) == textTyped?.length) {
            minimumCharacter?.visibility = View.INVISIBLE
            validate?.isEnabled = true
        } else {
            minimumCharacter?.visibility = View.VISIBLE
            validate?.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
