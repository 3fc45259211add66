/*
 * Handles a plain text field whose value is a String in every form. Storage, autocomplete and
 * sending get the trimmed text, while display and the engine get it unchanged. Validation checks
 * emptiness against read-only and required rules, then the optional maximum length, then a set of
 * forbidden characters.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import com.calvera.lib.formengine.model.factory.fields.FormSimpleTextField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel

class FormSimpleTextFieldValueHandler(override val formField: FormSimpleTextField) : FormFieldValueHandlerTyped<FormSimpleTextField, String, String> {
  override val valueTypeClass = String::class
  override val importTypeClass = String::class

  override fun fromStorageTyped(serializedValue: String): String? = serializedValue

  override fun fromNabsicEngineTyped(value: Any?, currentFieldRecordValue: String?): String? = value?.toString()

  override fun fromImportTyped(value: String): String? = value

  override fun forStorageTyped(value: String): String? = value.trim()

  override fun forNabsicEngineTyped(value: String): Any? = value

  override fun forAutocompleteTyped(value: String): String? = value.trim()

  override fun forDisplayTyped(value: String): String? = value

  override fun forSendingTyped(value: String): Any? = value.trim()

  override fun verifyTyped(value: String, accessLevel: FormFieldAccessLevel, inputMode: InputMode, extra: Any?): Boolean =
      when {
        value.isEmpty() -> accessLevel == FormFieldAccessLevel.READONLY || !formField.required(inputMode)
        (formField.maxTextSize != null) && value.length > formField.maxTextSize -> false
        // A single occurrence of any forbidden character anywhere in the text rejects the whole
        // value.
        FORBIDDEN_CHARACTERS.toRegex().containsMatchIn(value) -> false
        else -> true
      }

  override fun defaultValueTyped(accessLevel: FormFieldAccessLevel): String? = null

  private companion object {
    /**
     * A regex character class, so it matches any one of the listed characters.
     */
    const val FORBIDDEN_CHARACTERS = "[\"¤¦|§]"
  }
}
