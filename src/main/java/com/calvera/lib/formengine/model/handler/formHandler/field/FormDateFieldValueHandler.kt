/*
 * Converts a date field's Date values to and from the storage, sending, import, display,
 * autocomplete and Nabsic engine forms required by the typed value handler contract. Storage,
 * sending and import all use one pattern, with milliseconds padded to four digits, so 5 ms is
 * written as "0005". That pattern uses UTC unless the field is timezone independent, in which case
 * it uses the default zone. Autocomplete always writes its own fixed pattern in UTC.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import com.calvera.lib.formengine.model.factory.fields.FormDateField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FormDateFieldValueHandler(
	override val formField: FormDateField,
	private val utcDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") },
	private val defaultDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale.US).apply { timeZone = TimeZone.getDefault() }
): FormFieldValueHandlerTyped<FormDateField, Date, String> {

	companion object {
		const val AutocompleteDateFormat = "MM/dd/yyyy HH:mm:ss"
	}

	// The field flag is read again on every call, so a value must be written and read back with
	// the same setting, or it moves by the zone offset.
	private val formatter get() = if (formField.isDateTimezoneIndependent) defaultDateFormatter else utcDateFormatter
	override val valueTypeClass = Date::class
	override val importTypeClass = String::class
	private val autocompleteDateFormatter = SimpleDateFormat(AutocompleteDateFormat, Locale.US).also {
		it.timeZone = TimeZone.getTimeZone("UTC")
	}

	override fun forAutocompleteTyped(value: Date): String =
		autocompleteDateFormatter.format(value)

	override fun forDisplayTyped(value: Date): String? =
		formField.dateUtils.getString(value)

	override fun forNabsicEngineTyped(value: Date): Any = value

	override fun forSendingTyped(value: Date): Any = formatter.format(value)

	override fun forStorageTyped(value: Date): String = formatter.format(value)

	// Text that does not parse gives null rather than throwing, and fromStorageTyped does the
	// same.
	override fun fromImportTyped(value: String): Date? = try {
		formatter.parse(value)
	} catch (_: ParseException) {
		null
	}

	// Anything that is not already a Date becomes null, and the current record value is ignored.
	override fun fromNabsicEngineTyped(value: Any?, currentFieldRecordValue: Date?): Date? =
		value as? Date

	override fun fromStorageTyped(serializedValue: String): Date? = try {
		formatter.parse(serializedValue)
	} catch (_: ParseException) {
		null
	}

	// The value is valid only when the field's own verify returns null.
	override fun verifyTyped(value: Date, accessLevel: FormFieldAccessLevel, inputMode: InputMode, extra: Any?): Boolean =
		formField.verify(value) == null

	override fun defaultValueTyped(accessLevel: FormFieldAccessLevel): Date? = null
}
