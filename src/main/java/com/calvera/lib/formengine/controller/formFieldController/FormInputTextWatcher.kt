/*
 * Adapts Android's TextWatcher to one optional callback. It forwards the new text on each change
 * and ignores the before and after hooks.
 */
package com.calvera.lib.formengine.controller.formFieldController

import android.text.Editable
import android.text.TextWatcher

internal class FormInputTextWatcher(
    var textChanged: ((CharSequence?) -> Unit)? = null
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Unused
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Unused
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textChanged?.invoke(s)
    }
}
