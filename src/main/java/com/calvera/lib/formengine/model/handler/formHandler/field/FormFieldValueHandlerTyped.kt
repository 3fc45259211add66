/*
 * Bridges the untyped value handler contract to typed implementations. Each untyped method checks
 * its argument against valueTypeClass or importTypeClass and calls the matching typed method, so
 * implementers only see values of their own type. A null or mistyped argument usually stops at the
 * cast and yields null.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormField
import kotlin.reflect.KClass

interface FormFieldValueHandlerTyped<FieldType: FormField, ValueType: Any, ImportType: Any> : FormFieldValueHandler {
	val formField: FieldType
	val valueTypeClass: KClass<ValueType>
	val importTypeClass: KClass<ImportType>

	@Suppress("UNCHECKED_CAST")
	private fun <T: Any> cast(o: Any?, kc: KClass<T>): T? = if (kc.isInstance(o)) {
		o as T
	} else null

	override fun defaultValue(accessLevel: FormFieldAccessLevel): Any? = defaultValueTyped(accessLevel)

	override fun forAutocomplete(value: Any?): String? = cast(value, valueTypeClass)?.let(::forAutocompleteTyped)
	override fun forDisplay(value: Any?): String? = cast(value, valueTypeClass)?.let(::forDisplayTyped)
	/**
	 * Both the current record value and the typed result are checked against valueTypeClass, so a
	 * current value of the wrong type reaches the typed method as null.
	 */
	override fun fromNabsicEngine(value: Any?, currentFieldRecordValue: Any?): Any? = cast(fromNabsicEngineTyped(value, cast(currentFieldRecordValue, valueTypeClass)), valueTypeClass)
	/**
	 * Null passes through as null, but a non-null value of the wrong type throws an Error instead
	 * of being dropped as the other conversions do.
	 */
	override fun forSending(value: Any?): Any? = value?.let {
		forSendingTyped(
			cast(it, valueTypeClass) ?: throw Error("Cannot cast ${it} in ${valueTypeClass.simpleName}")
		)
	}
	override fun forStorage(value: Any?): String? = cast(value, valueTypeClass)?.let(::forStorageTyped)
	override fun forNabsicEngine(value: Any?): Any? = cast(value, valueTypeClass)?.let(::forNabsicEngineTyped)
	/**
	 * The string goes straight to the typed method, so parse failures are handled there.
	 */
	override fun fromStorage(serializedValue: String): Any? = fromStorageTyped(serializedValue)

	override fun fromImport(value: Any?): Any? = cast(value, importTypeClass)?.let(::fromImportTyped)

	/**
	 * A null or mistyped value skips verifyTyped and counts as valid only with read-only access or
	 * when the field is not required in this input mode.
	 */
	override fun verify(value: Any?, accessLevel: FormFieldAccessLevel, inputMode: InputMode, extra: Any?): Boolean = cast(value, valueTypeClass)?.let {
		verifyTyped(it, accessLevel, inputMode, extra)
	} ?: (accessLevel == FormFieldAccessLevel.READONLY || !formField.required(inputMode))

	fun defaultValueTyped(accessLevel: FormFieldAccessLevel): ValueType?
	fun forAutocompleteTyped(value: ValueType): String?
	fun forDisplayTyped(value: ValueType): String?
	fun fromNabsicEngineTyped(value: Any?, currentFieldRecordValue: ValueType? = null): ValueType?
	fun forSendingTyped(value: ValueType): Any?
	fun forStorageTyped(value: ValueType): String?
	fun forNabsicEngineTyped(value: ValueType): Any?
	fun fromStorageTyped(serializedValue: String): ValueType?
	fun fromImportTyped(value: ImportType): ValueType?
	fun verifyTyped(value: ValueType, accessLevel: FormFieldAccessLevel, inputMode: InputMode, extra: Any?): Boolean
}
