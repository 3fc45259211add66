/*
 * Converts a link autocomplete field's value, held as a list of ChoiceRecordItem, to and from
 * display text, autocomplete keys, storage JSON, import pairs and the forms used for sending and
 * for the Nabsic engine. The field's isMultiLink flag picks the outward shape, either a list of
 * indexes or a single index, and picks how inbound engine values are read, either as a list or as
 * one number. Numbers from the engine become items again by looking up the record name through the
 * request executor. If no record is found, the name falls back to a localized untitled label.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import android.content.Context
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.formAutocomplete.FormAutocompleteLinkDataRepository
import com.calvera.lib.formengine.model.factory.fields.FormLinkAutoCompleteField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.utils.extension.stringJsonToList
import com.calvera.lib.formengine.utils.json.JsonUtils
import kotlin.reflect.KClass

class FormLinkAutoCompleteFieldValueHandler(
    override val formField: FormLinkAutoCompleteField,
    private val requestExecutor: RepositoryRequestExecutor,
    private val appContext: Context,
) : FormFieldValueHandlerTyped<FormLinkAutoCompleteField, List<ChoiceRecordItem>, List<Pair<Int, String>>> {

    @Suppress("UNCHECKED_CAST")
    override val valueTypeClass: KClass<List<ChoiceRecordItem>> = List::class as KClass<List<ChoiceRecordItem>>

    @Suppress("UNCHECKED_CAST")
    override val importTypeClass: KClass<List<Pair<Int, String>>> = List::class as KClass<List<Pair<Int, String>>>

    override fun forAutocompleteTyped(value: List<ChoiceRecordItem>): String? {
        // Items without an index are dropped, so indexes 3 and 7 give "3|7".
        return value.mapNotNull { it.index }.joinToString(separator = "|") { it.toString() }
    }

    override fun forDisplayTyped(value: List<ChoiceRecordItem>): String? {
        return value.joinToString(separator = ", ") { it.value }
    }

    override fun forNabsicEngineTyped(value: List<ChoiceRecordItem>): Any? {
        return if (formField.isMultiLink) {
            value.mapNotNull { it.index }
        } else {
            // An empty single-link value goes to the engine as the offline record id.
            // doubleToChoiceRecordItem maps that id back to the current item when the engine value
            // returns.
            value.firstOrNull()?.index ?: NABSIC_OFFLINE_RECORDID
        }
    }

    override fun forSendingTyped(value: List<ChoiceRecordItem>): Any? {
        // Unlike the engine form, an empty single-link value gives null here.
        return if (formField.isMultiLink) value.mapNotNull { it.index }
        else value.firstOrNull()?.index
    }

    override fun forStorageTyped(value: List<ChoiceRecordItem>): String? {
        return value.takeIf { list -> list.all { it is ChoiceRecordItem } }?.let { JsonUtils.objectToStringJson(it) }
    }

    override fun fromImportTyped(value: List<Pair<Int, String>>): List<ChoiceRecordItem>? {
        var sentList = value.toMutableList()
        // For a single link only the first pair is kept, and an empty import stays empty.
        if (!formField.isMultiLink) sentList = sentList.firstOrNull()?.let { mutableListOf(it) } ?: sentList
        return sentList.map { ChoiceRecordItem(it.first, it.second) }
    }

    override fun fromNabsicEngineTyped(
        newFieldRecordValue: Any?,
        currentFieldRecordValue: List<ChoiceRecordItem>?,
    ): List<ChoiceRecordItem>? =
        if (formField.isMultiLink) {
            fromNabsicEngineMulti(newFieldRecordValue, currentFieldRecordValue)
        } else {
            fromNabsicEngineSimple(newFieldRecordValue, currentFieldRecordValue)
        }

    override fun fromStorageTyped(serializedValue: String): List<ChoiceRecordItem>? {
        return serializedValue.stringJsonToList(Array<ChoiceRecordItem>::class.java)
    }

    override fun verifyTyped(
        value: List<ChoiceRecordItem>,
        accessLevel: FormFieldAccessLevel,
        inputMode: InputMode,
        extra: Any?,
    ): Boolean {
        // The value passes when it is non-empty, when the field is read-only, or when the field is
        // not required in this input mode.
        return value.isNotEmpty() || accessLevel == FormFieldAccessLevel.READONLY || !formField.required(inputMode)
    }

    override fun defaultValueTyped(accessLevel: FormFieldAccessLevel): List<ChoiceRecordItem>? {
        return null
    }

    private fun doubleToChoiceRecordItem(
        it: Double,
        currentValueItem: ChoiceRecordItem?,
    ): ChoiceRecordItem? {
        // toInt truncates toward zero, so 12.0 gives 12.
        val recordId = it.toInt()
        // Offline record: keep the current item as it is.
        if (recordId == NABSIC_OFFLINE_RECORDID) {
            return currentValueItem
        }
        // The lookup is keyed by the field's form XML path and the record id. When it finds
        // nothing, the untitled resource string is formatted with the id.
        val data = requestExecutor.execute(FormAutocompleteLinkDataRepository::class) { repository ->
            repository.findFirstBy(formField.formXmlPath, recordId)
        }
        val untitledName = String.format(this.appContext.getString(R.string.autocompleteUntitled_android), recordId)
        return ChoiceRecordItem(recordId, data?.recordName ?: untitledName)
    }

    private fun fromNabsicEngineMulti(
        newFieldRecordValue: Any?,
        currentFieldRecordValue: List<ChoiceRecordItem>?,
    ): List<ChoiceRecordItem>? =
        (newFieldRecordValue as? List<*>)?.takeIf { list ->
            list.all { it is Double }
        }?.mapIndexedNotNull { index, it ->
            doubleToChoiceRecordItem((it as Number).toDouble(), currentFieldRecordValue?.getOrNull(index))
        }

    private fun fromNabsicEngineSimple(
        newFieldRecordValue: Any?,
        currentFieldRecordValue: List<ChoiceRecordItem>?,
    ): List<ChoiceRecordItem>? =
        (newFieldRecordValue as? Double)?.let { doubleToChoiceRecordItem(it, currentFieldRecordValue?.firstOrNull()) }
            ?.let { listOf(it) }

    companion object {
        /**
         * This marker links engine export, where it stands for an empty single link, with engine
         * import, where it keeps the current item.
         */
        const val NABSIC_OFFLINE_RECORDID = -1
    }
}
