/*
 * Keeps an integer field's value as typed text. The engine and sending paths get a parsed Int or
 * null, and imported Ints and engine Doubles are turned back into text. Display, storage and
 * autocomplete pass the text through, there is no default, and verifyTyped checks requiredness and
 * optional inclusive bounds.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import android.util.Log

import com.calvera.lib.formengine.model.factory.fields.FormIntegerField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel

class FormIntegerFieldValueHandler(override val formField: FormIntegerField) : FormFieldValueHandlerTyped<FormIntegerField, String, Int> {
    override val valueTypeClass = String::class
    override val importTypeClass = Int::class


    override fun defaultValueTyped(accessLevel: FormFieldAccessLevel): String? = null

    override fun forAutocompleteTyped(value: String): String? = value

    override fun forDisplayTyped(value: String): String? = value

    override fun forStorageTyped(value: String): String? = value

    /**
     * Text outside the Int range, such as "2147483648", gives null here, just as non-numeric text
     * does.
     */
    override fun forNabsicEngineTyped(value: String): Any? = value.toIntOrNull()

    override fun forSendingTyped(value: String): Any? = value.toIntOrNull()

    override fun fromImportTyped(value: Int): String? = value.toString()

    /**
     * The engine value must be a Double. toInt truncates toward zero, so 3.9 gives "3" and -3.9
     * gives "-3", and any non-Double value gives null.
     */
    override fun fromNabsicEngineTyped(value: Any?, currentFieldRecordValue: String?): String? = (value as? Double)?.toInt()?.toString()

    override fun fromStorageTyped(serializedValue: String): String? = serializedValue

    override fun verifyTyped(value: String, accessLevel: FormFieldAccessLevel, inputMode: InputMode, extra: Any?): Boolean {
        var verified = false
        if (value.isEmpty()) {
            // Empty text passes only for read-only access or when the field is not required in the
            // current input mode.
            verified = accessLevel == FormFieldAccessLevel.READONLY || !formField.required(inputMode)
        } else {
            try {
                // Overflowing or non-numeric text throws NumberFormatException, which leaves the
                // value invalid.
                val currentValue: Int = Integer.parseInt(value)
                val mininumValue = formField.minNumber ?: Integer.MIN_VALUE
                val maximumValue = formField.maxNumber ?: Integer.MAX_VALUE
                // With bounds 1..5, "5" is accepted and "6" is logged and rejected. Missing bounds
                // allow any Int.
                if (currentValue in mininumValue..maximumValue) {
                    verified = true
                } else
                    Log.e(Tag, "verify, The value " + currentValue + " is out of range [(" + mininumValue + "):(" + maximumValue + ")].")
            } catch (e: NumberFormatException) {
                verified = false
            }
        }
        return verified
    }

    private companion object {
        val Tag: String = FormIntegerFieldValueHandler::class.java.simpleName
    }
}
