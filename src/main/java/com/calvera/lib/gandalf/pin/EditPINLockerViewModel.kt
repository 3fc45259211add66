/*
 * Keeps the two-step PIN edit state: the current step, the first entry, the retyped entry, and
 * title strings resolved from the context on each read.
 */
package com.calvera.lib.gandalf.pin

import android.content.Context

import com.calvera.lib.gandalf.R

class EditPINLockerViewModel(val context: Context) {

    enum class EditStep {
        STEP1, STEP2
    }

    var step = EditStep.STEP1
    var passwordTyped: String? = ""
    var passwordTyping: String? = ""

    val editPinTitle : String
        get() {
            return context.resources.getString(R.string.chooseYourPin)
        }
    val editPinTitleMinimumCharacter : String
        get() {
            return context.resources.getQuantityString(R.plurals.minimumNumbers, MINIMUM_NUMBERS, MINIMUM_NUMBERS)
        }

    /**
     * Case-sensitive, and two nulls count as equal. For example, "1234" against "1234" is true,
     * and against "1243" it is false.
     */
    fun isPasswordAlreadyEquals() : Boolean {
        return passwordTyped.equals(passwordTyping, false)
    }

    companion object {
        const val MINIMUM_NUMBERS = 4
    }
}
