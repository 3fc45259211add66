/*
 * Converts a choice field's selected ChoiceRecordItem to and from the forms the form engine needs,
 * and checks values against the field's own choices list. Values for sending, the Nabsic engine
 * and autocomplete use only the item's index, while storage keeps the whole item as JSON. Int
 * imports are looked up in formField.choices by index, and engine numbers go through
 * formField.choiceRecordItem.
 */
package com.calvera.lib.formengine.model.handler.formHandler.field

import android.util.Log

import com.calvera.lib.formengine.model.factory.fields.FormChoiceField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.utils.extension.stringJsonToObject
import com.calvera.lib.formengine.utils.json.JsonUtils

import kotlin.reflect.KClass

class FormChoiceFieldValueHandler(override val formField: FormChoiceField) :
    FormFieldValueHandlerTyped<FormChoiceField, ChoiceRecordItem, Int> {

    //region FormFieldValueHandler

    override val valueTypeClass: KClass<ChoiceRecordItem> = ChoiceRecordItem::class

    override val importTypeClass: KClass<Int> = Int::class

    override fun verifyTyped(
        value: ChoiceRecordItem,
        accessLevel: FormFieldAccessLevel,
        inputMode: InputMode,
        extra: Any?
    ): Boolean {
        // A value is valid only if its index matches one of the field's choices; its text is not
        // compared.
        return formField.choices.any { it.index == value.index }
    }

    override fun defaultValueTyped(accessLevel: FormFieldAccessLevel): ChoiceRecordItem? {
        // Only editable fields get a default choice; every other access level starts with no
        // value.
        return if (accessLevel != FormFieldAccessLevel.EDITABLE)
            null
        else
            formField.getDefaultChoiceValue()
    }

    override fun forAutocompleteTyped(value: ChoiceRecordItem): String? {
        // A null index is logged and gives null instead of autocomplete text.
        return value.index?.toString() ?: null.also {
            Log.e(Tag, "forAutocomplete, index is nil")
        }
    }

    /**
     * The whole item is serialized, unlike sending and the engine, which get only the index.
     */
    override fun forStorageTyped(value: ChoiceRecordItem): String? {
        return JsonUtils.objectToStringJson(value)
    }

    override fun forSendingTyped(value: ChoiceRecordItem): Any? {
        return value.index
    }

    override fun forNabsicEngineTyped(value: ChoiceRecordItem): Any? {
        return value.index
    }

    override fun forDisplayTyped(value: ChoiceRecordItem): String? {
        return value.value
    }

    override fun fromImportTyped(value: Int): ChoiceRecordItem? {
        // Returns the first choice with that index, or null if none matches.
        return formField.choices.firstOrNull { it.index == value }
    }

    override fun fromNabsicEngineTyped(
        value: Any?,
        currentFieldRecordValue: ChoiceRecordItem?
    ): ChoiceRecordItem? {
        // Engine numbers arrive as Double and are truncated, so 2.0 becomes index 2. A value that
        // is not a Double yields null.
        val choiceIndex = (value as? Double)?.toInt() ?: return null
        return formField.choiceRecordItem(index = choiceIndex)
    }

    /**
     * Parses the JSON written by forStorageTyped back into a ChoiceRecordItem.
     */
    override fun fromStorageTyped(serializedValue: String): ChoiceRecordItem? {
        return serializedValue.stringJsonToObject(ChoiceRecordItem::class.java)
    }

    //endregion

    private companion object {
        private val Tag = FormChoiceFieldValueHandler::class.java.simpleName
        val tag: String
            get() = Tag
    }

}
