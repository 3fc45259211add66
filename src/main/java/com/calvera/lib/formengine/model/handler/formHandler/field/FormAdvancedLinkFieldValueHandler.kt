/*
 * Converts an advanced link field value, a list of ChoiceRecordItem, to and from JSON storage,
 * display text, autocomplete text, engine or sending indexes, and imported (index, text) pairs,
 * and verifies it. formField.isMultiLink decides whether the whole list or only its first item is
 * used. Values coming back from the engine hold only indexes, so they are rebuilt from
 * formField.choiceRecordItems.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import com.calvera.lib.formengine.model.factory.fields.FormAdvancedLinkField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.utils.extension.stringJsonToList
import com.calvera.lib.formengine.utils.json.JsonUtils
import kotlin.reflect.KClass

/**
 * Implementation of [FormFieldValueHandlerTyped] for [FormAdvancedLinkField]
 */
class FormAdvancedLinkFieldValueHandler(override val formField: FormAdvancedLinkField):
    FormFieldValueHandlerTyped<FormAdvancedLinkField, List<ChoiceRecordItem>, List<Pair<Int, String>>> {

    /**
     * The List class is erased, so this cast is unchecked and element types are not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override val valueTypeClass: KClass<List<ChoiceRecordItem>> = List::class as KClass<List<ChoiceRecordItem>>
    @Suppress("UNCHECKED_CAST")
    override val importTypeClass: KClass<List<Pair<Int, String>>> = List::class as KClass<List<Pair<Int, String>>>

    /**
     * With items (2,"A") and (5,"B"), a multi link gives [2, 5] and a single link gives 2. An
     * empty list gives null for a single link.
     */
    override fun forNabsicEngineTyped(value: List<ChoiceRecordItem>): Any? = if (formField.isMultiLink) {
        value.mapNotNull { it.index }
    } else {
        value.firstOrNull()?.index
    }

    /**
     * fromStorageTyped reads this JSON back as an array of ChoiceRecordItem.
     */
    override fun forStorageTyped(value: List<ChoiceRecordItem>): String? = JsonUtils.objectToStringJson(value)

    /**
     * For example, items with values "A" and "B" display as "A, B".
     */
    override fun forDisplayTyped(value: List<ChoiceRecordItem>): String = value.joinToString(", ") { it.value }

    override fun forSendingTyped(value: List<ChoiceRecordItem>): Any? = if (formField.isMultiLink) {
        value.mapNotNull { it.index }
    } else {
        value.firstOrNull()?.index
    }

    /**
     * Items without an index are skipped, so indexes 2 and 5 give "2|5" and an empty list gives
     * "".
     */
    override fun forAutocompleteTyped(value: List<ChoiceRecordItem>): String {
        val items = value.mapNotNull { it.index }
        return items.joinToString("|") { it.toString() }
    }

    override fun fromImportTyped(value: List<Pair<Int, String>>): List<ChoiceRecordItem> {
        var choices = value.toMutableList()
        // For a single link only the first pair is kept, and an empty list stays empty.
        if (!formField.isMultiLink) {
            choices.firstOrNull()?.let { choices = mutableListOf(it) }
        }
        return choices.map { ChoiceRecordItem(it.first, it.second) }
    }

    override fun fromStorageTyped(serializedValue: String): List<ChoiceRecordItem> = serializedValue.stringJsonToList(
        Array<ChoiceRecordItem>::class.java)

    /**
     * currentFieldRecordValue is not used, and the mode is chosen only by isMultiLink.
     */
    override fun fromNabsicEngineTyped(value: Any?, currentFieldRecordValue: List<ChoiceRecordItem>?): List<ChoiceRecordItem>? =
        if (formField.isMultiLink) {
            fromNabsicEngineMulti(value)
        } else {
            fromNabsicEngineSimple(value)
        }

    @Suppress("UNCHECKED_CAST")
    private fun fromNabsicEngineMulti(value: Any?): List<ChoiceRecordItem>? {
        val indexes = value as? List<Number> ?: return null
        return indexes.map { doubleToChoiceRecordItem(it.toDouble()) }
    }

    private fun fromNabsicEngineSimple(value: Any?): List<ChoiceRecordItem>? {
        // Only a Double passes this check, and any other type or null gives null.
        val doubleValue = value as? Double? ?: return null
        return listOf(doubleToChoiceRecordItem(doubleValue))
    }

    /**
     * first throws NoSuchElementException when no choice has the index. The text comes from the
     * field's own choice.
     */
    private fun doubleToChoiceRecordItem(double: Double) = formField.choiceRecordItems.first {
        it.index == double.toInt()
    }.run { ChoiceRecordItem(index, value) }

    override fun verifyTyped(value: List<ChoiceRecordItem>,
                             accessLevel: FormFieldAccessLevel,
                             inputMode: InputMode,
                             translatedResolveType: Any?): Boolean {
        // An empty value is valid only when the field is read-only or not required in this input
        // mode.
        return if (value.isEmpty()) {
            // Nothing to verify if the field is ReadOnly
            accessLevel == FormFieldAccessLevel.READONLY || !formField.required(inputMode)
        } else {
            val choices = formField.choiceRecordItems
            // When the field has no choices, a non-empty value is accepted only if the field is
            // not required.
            if (choices.isNullOrEmpty()) {
                !formField.required(inputMode)
            } else if (!formField.isInline && value.isNotEmpty()) {
                // On a non-inline field, every selected index must match one of the field's
                // choices.
                value.all { v -> choices.any { it.index == v.index } }
            } else {
                // If the field is on inline tables, everything is valid
                true
            }
        }
    }

    /**
     * There is no default value for any access level.
     */
    override fun defaultValueTyped(accessLevel: FormFieldAccessLevel): List<ChoiceRecordItem>? = null
}
