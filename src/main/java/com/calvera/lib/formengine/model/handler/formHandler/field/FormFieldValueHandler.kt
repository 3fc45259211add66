/*
 * Untyped contract for converting a field's value for storage strings, display and autocomplete
 * text, sending, import and the Nabsic engine, plus a default value and a validity check, with
 * every value passed as Any.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel

interface FormFieldValueHandler {
	fun forAutocomplete(value: Any?): String?
	fun fromStorage(serializedValue: String): Any?
	fun forDisplay(value: Any?): String?
	fun fromNabsicEngine(value: Any?, currentFieldRecordValue: Any? = null): Any?
	fun forSending(value: Any?): Any?
	fun forStorage(value: Any?): String?
	fun forNabsicEngine(value: Any?): Any?
	fun defaultValue(accessLevel: FormFieldAccessLevel): Any?
	fun fromImport(value: Any?): Any?
	fun verify(value: Any?, accessLevel: FormFieldAccessLevel, inputMode: InputMode, extra: Any?): Boolean
}
