/*
 * Converts and checks free text for a text-area field. Display, import, storage reads and engine
 * values pass through unchanged, while sending, autocomplete and storage writes trim surrounding
 * whitespace. Verification decides between an emptiness rule and a length limit.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import com.calvera.lib.formengine.model.factory.fields.FormTextAreaField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import kotlin.reflect.KClass

/**
 * [FormFieldValueHandlerTyped] for [FormTextAreaField] class
 *
 * @property formField the [FormField] of the handler
 * @constructor
 *
 *  Creates a [FormTextAreaFieldValueHandler] for [FormField] class
 */
class FormTextAreaFieldValueHandler(override val formField: FormTextAreaField) :
    FormFieldValueHandlerTyped<FormTextAreaField, String, String> {

    override val importTypeClass: KClass<String> = String::class
    override val valueTypeClass: KClass<String> = String::class


    companion object {
        /**
         * Default tag
         */
        val Tag: String = FormTextAreaFieldValueHandler::class.java.simpleName
    }

    /**
     * No default text is supplied at any access level.
     */
    override fun defaultValueTyped(accessLevel: FormFieldAccessLevel): String? {
        return null
    }

    override fun forDisplayTyped(value: String): String? = value

    override fun forSendingTyped(value: String): Any? = value.trim()

    override fun forAutocompleteTyped(value: String): String? = value.trim()

    /**
     * Trimmed here but not restored by fromStorageTyped, so a stored round trip drops leading and
     * trailing spaces.
     */
    override fun forStorageTyped(value: String): String? = value.trim()

    override fun fromStorageTyped(serializedValue: String): String? = serializedValue

    override fun fromImportTyped(value: String): String? = value

    override fun forNabsicEngineTyped(value: String): Any? = value

    /**
     * Any engine value becomes text through toString, null stays null, and the current record
     * value is ignored.
     */
    override fun fromNabsicEngineTyped(value: Any?, currentFieldRecordValue: String?): String? {
        return value?.toString()
    }

    override fun verifyTyped(
        value: String,
        accessLevel: FormFieldAccessLevel,
        inputMode: InputMode,
        extra: Any?
    ): Boolean {
        // Length is counted untrimmed, so "   " is non-empty and counts 3. With maxTextSize 10,
        // "hello" passes and an 11-character string fails.
        return (if (value.isEmpty()) {
            accessLevel == FormFieldAccessLevel.READONLY || !formField.required(inputMode)
        } else formField.maxTextSize == null || value.length <= formField.maxTextSize.toInt()
                )
    }
}
