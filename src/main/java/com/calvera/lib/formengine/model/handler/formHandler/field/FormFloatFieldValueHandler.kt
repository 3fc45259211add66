/*
 * Keeps a float field's value as the typed text. Imported and engine Doubles are turned into
 * strings, and the engine and sending paths get a parsed Double, or null when the text does not
 * parse. Display, storage and autocomplete pass the text through unchanged, there is no default,
 * and verifyTyped checks requiredness and optional bounds.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import android.util.Log

import com.calvera.lib.formengine.model.factory.fields.FormFloatField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel

class FormFloatFieldValueHandler(override val formField: FormFloatField) : FormFieldValueHandlerTyped<FormFloatField, String, Double> {
    override val valueTypeClass = String::class
    override val importTypeClass = Double::class

    override fun defaultValueTyped(accessLevel: FormFieldAccessLevel): String? = null

    override fun forAutocompleteTyped(value: String): String? = value

    override fun forDisplayTyped(value: String): String? = value

    override fun forStorageTyped(value: String): String? = value

    override fun forNabsicEngineTyped(value: String): Any? = value.toDoubleOrNull()

    override fun forSendingTyped(value: String): Any?  = value.toDoubleOrNull()

    override fun fromImportTyped(value: Double): String? = value.toString()

    /**
     * Only a Double is accepted, so 2.5 becomes "2.5". Any other type, or null, yields null.
     */
    override fun fromNabsicEngineTyped(value: Any?, currentFieldRecordValue: String?): String? = (value as? Double)?.toString()

    override fun fromStorageTyped(serializedValue: String): String? = serializedValue

    override fun verifyTyped(value: String, accessLevel: FormFieldAccessLevel, inputMode: InputMode, extra: Any?): Boolean {
        var verified = false
        if (value.isEmpty()) {
            // Empty text is valid only for read-only access or when the field is not required in
            // this input mode.
            verified = accessLevel == FormFieldAccessLevel.READONLY || !formField.required(inputMode)
        } else {
            try {
                val currentValue: Double = java.lang.Double.parseDouble(value)
                // Missing bounds default to the full finite range. -Double.MAX_VALUE is used
                // because Double.MIN_VALUE is the smallest positive value, not the most negative.
                val mininumValue = formField.minNumber ?: -Double.MAX_VALUE
                val maximumValue = formField.maxNumber ?: Double.MAX_VALUE
                // The check is inclusive: with bounds 0.0..10.0, "10.0" passes and "12.5" is
                // logged and fails. "NaN" parses but never lies in the range.
                if (currentValue in mininumValue..maximumValue) {
                    verified = true
                } else
                    Log.e(Tag, "verify, value $currentValue is out of range [$mininumValue:$maximumValue].")
            } catch (e: NumberFormatException) {
                verified = false
            }
        }
        return verified
    }

    private companion object {
        val Tag: String = FormFloatFieldValueHandler::class.java.simpleName
    }
}
