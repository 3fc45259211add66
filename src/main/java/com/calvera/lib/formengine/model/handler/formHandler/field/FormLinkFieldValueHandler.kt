/*
 * Converts a link field's value, a list of ChoiceRecordItem, between its stored JSON, the engine's
 * numeric indices, imported pairs and the autocomplete, display and outbound forms, and validates
 * it. A single-link field keeps at most the first item, while a multi-link field keeps the whole
 * list. Numbers coming from the engine are resolved against the field's link data records by
 * serverId, so a selection survives only if a matching named record is loaded.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import com.calvera.lib.formengine.model.factory.fields.FormLinkField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.utils.extension.stringJsonToList
import com.calvera.lib.formengine.utils.json.JsonUtils
import kotlin.reflect.KClass

class FormLinkFieldValueHandler(override val formField: FormLinkField) : FormFieldValueHandlerTyped<FormLinkField, List<ChoiceRecordItem>, List<Pair<Int, String>>> {
  /**
   * Generic arguments are erased, so both KClass values are plain List and cannot tell element
   * types apart.
   */
  override val valueTypeClass: KClass<List<ChoiceRecordItem>> = List::class as KClass<List<ChoiceRecordItem>>
  override val importTypeClass: KClass<List<Pair<Int, String>>> = List::class as KClass<List<Pair<Int, String>>>

  override fun fromStorageTyped(serializedValue: String): List<ChoiceRecordItem>? = serializedValue.stringJsonToList(Array<ChoiceRecordItem>::class.java)

  override fun forStorageTyped(value: List<ChoiceRecordItem>): String? = JsonUtils.objectToStringJson(value)

  override fun fromNabsicEngineTyped(value: Any?, currentFieldRecordValue: List<ChoiceRecordItem>?): List<ChoiceRecordItem>? =
      if (formField.isMultiLink) fromNabsicEngineMulti(value) else fromNabsicEngineSimple(value)

  /**
   * For a single-link field only the first pair is kept, e.g. [(3,"A"),(5,"B")] becomes
   * [ChoiceRecordItem(3,"A")]; an empty list stays empty.
   */
  override fun fromImportTyped(value: List<Pair<Int, String>>): List<ChoiceRecordItem>? {
    var importValue = value.toMutableList()
    if (!formField.isMultiLink) {
      val first = importValue.firstOrNull()
      if (first != null) {
        importValue = mutableListOf(first)
      }

    }
    return importValue.map { ChoiceRecordItem(it.first, it.second) }
  }

  override fun forNabsicEngineTyped(value: List<ChoiceRecordItem>): Any? =
      if (formField.isMultiLink) value.mapNotNull { it.index } else value.firstOrNull()?.index

  /**
   * Items with a null index are skipped, so indices 3, null and 5 give "3|5".
   */
  override fun forAutocompleteTyped(value: List<ChoiceRecordItem>): String? = value.mapNotNull { it.index }.joinToString("|") { "$it" }

  override fun forDisplayTyped(value: List<ChoiceRecordItem>): String? = value.joinToString(", ") { it.value }

  override fun forSendingTyped(value: List<ChoiceRecordItem>): Any? =
      if (formField.isMultiLink) value.mapNotNull { it.index } else value.firstOrNull()?.index

  override fun verifyTyped(value: List<ChoiceRecordItem>, accessLevel: FormFieldAccessLevel, inputMode: InputMode, extra: Any?): Boolean {
    return when {
      // An empty selection is valid only when the field is read-only or not required in this input
      // mode.
      value.isEmpty() -> (accessLevel == FormFieldAccessLevel.READONLY) || !formField.required(inputMode)
      // With a link filter the records are not checked; the value is accepted only if the caller's
      // extra equals the field hash.
      formField.linkFilterId != null -> formField.hash == extra
      else -> {
        val currentRecords = formField.linkData()?.records
        when {
          // With no loaded records a non-empty value passes only if the field is not required.
          currentRecords.isNullOrEmpty() -> !formField.required(inputMode)
          value.isNotEmpty() -> {
            value.all { item ->
              currentRecords.any { it.serverId == item.index }
            }
          }
          else -> true
        }
      }
    }
  }

  override fun defaultValueTyped(accessLevel: FormFieldAccessLevel): List<ChoiceRecordItem>? = null

  /**
   * Each number is resolved on its own, and numbers without a matching named record are dropped
   * from the result.
   */
  private fun fromNabsicEngineMulti(value: Any?): List<ChoiceRecordItem>? =
      (value as? List<Double>)?.mapNotNull { item -> doubleToChoiceRecordItem(item) }

  private fun fromNabsicEngineSimple(value: Any?): List<ChoiceRecordItem>? =
      (value as? Double)?.let { doubleToChoiceRecordItem(it) }?.let { listOf(it) }

  /**
   * The double is truncated to Int, so 3.0 and 3.9 both look up serverId 3; the result is null
   * when link data is absent, no record matches or the record has no name.
   */
  private fun doubleToChoiceRecordItem(doubleValue: Double): ChoiceRecordItem? {
    val index = doubleValue.toInt()
    return formField
        .linkData()
        ?.records
        ?.firstOrNull { record -> index == record.serverId }
        ?.let { record -> record.name?.let { ChoiceRecordItem(record.serverId, it) } }
  }

}
