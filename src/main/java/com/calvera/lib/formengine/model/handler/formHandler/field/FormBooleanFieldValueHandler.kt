/*
 * Converts a boolean form field's value between its in-memory BooleanValue and the shapes the rest
 * of the form engine uses: storage strings, payloads for sending and the Nabsic engine,
 * autocomplete text and Int imports. Outgoing conversions all read BooleanValue.rawValue. Incoming
 * values are rebuilt through BooleanValue.fromRawValue or fromString. The handler keeps no state
 * beyond the field it wraps.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import android.util.Log

import com.calvera.lib.formengine.model.factory.fields.BooleanValue
import com.calvera.lib.formengine.model.factory.fields.FormBooleanField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel

import kotlin.reflect.KClass

class FormBooleanFieldValueHandler(override val formField: FormBooleanField) :
    FormFieldValueHandlerTyped<FormBooleanField, BooleanValue, Int> {

    //region FormFieldValueHandler

    override val valueTypeClass: KClass<BooleanValue> = BooleanValue::class

    /**
     * Imported values arrive as Int and are turned into a BooleanValue by fromImportTyped through
     * fromRawValue.
     */
    override val importTypeClass: KClass<Int> = Int::class

    override fun verifyTyped(
        value: BooleanValue,
        accessLevel: FormFieldAccessLevel,
        inputMode: InputMode,
        extra: Any?
    ): Boolean {
        // Any BooleanValue passes, whatever the access level or input mode.
        return true
    }

    override fun defaultValueTyped(accessLevel: FormFieldAccessLevel): BooleanValue? {
        return BooleanValue.FALSE
    }

    override fun forAutocompleteTyped(value: BooleanValue): String? {
        return value.rawValue.toString()
    }

    /**
     * Also accepts a plain Kotlin Boolean, mapping true to TRUE and false to FALSE before taking
     * rawValue, so both types store the same string.
     */
    override fun forStorage(value: Any?): String? {
        return if (value is BooleanValue) {
            forStorageTyped(value)
        } else if (value is Boolean) {
            val typedValue = if (value)
                BooleanValue.TRUE
            else
                BooleanValue.FALSE
            typedValue.rawValue.toString()
        } else {
            // Any other type, null included, is logged and not stored.
            Log.e(Tag, "serializeForStorage, invalid type: (type(of: $value))")
            null
        }
    }

    override fun forStorageTyped(value: BooleanValue): String? {
        return value.rawValue.toString()
    }

    override fun forSendingTyped(value: BooleanValue): Any? {
        return value.rawValue
    }

    override fun forNabsicEngineTyped(value: BooleanValue): Any? {
        return value.rawValue
    }

    override fun forDisplayTyped(value: BooleanValue): String? {
        // This handler gives no display text for a boolean value.
        return null
    }

    override fun fromImportTyped(value: Int): BooleanValue? {
        return BooleanValue.fromRawValue(value = value)
    }

    override fun fromNabsicEngineTyped(
        value: Any?,
        currentFieldRecordValue: BooleanValue?
    ): BooleanValue? {
        // Numbers from the engine arrive as Double: for example 1.0 becomes fromRawValue(1). A
        // value of any other type yields null.
        return if (value as? Double != null) {
            BooleanValue.fromRawValue(value = value.toInt())
        } else {
            null
        }
    }

    override fun fromStorageTyped(serializedValue: String): BooleanValue {
        return BooleanValue.fromString(serializedValue)
    }

    //endregion

    private companion object {
        private val Tag = FormBooleanFieldValueHandler::class.java.simpleName
        val tag: String
            get() = Tag
    }

}
