/*
 * Converts a stored string back into a typed value according to a field type code. Numbers and
 * booleans are parsed, text passes through unchanged, and choice and link values are read from
 * JSON as indexes.
 */
package com.calvera.lib.formengine.model.factory

import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.enums.form.FormFieldType.*
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.utils.extension.stringJsonToList
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

class FormSerializableRecordFactoryImpl : FormSerializableRecordFactory {
    override fun create(value: String, type: Int): Any? {
        return when (FormFieldType.from(type)) {
            // toInt and toFloat throw NumberFormatException on malformed text, for example "1.5"
            // given for INTEGER. toBoolean returns false for anything but "true", ignoring case.
            INTEGER -> value.toInt()
            FLOAT -> value.toFloat()
            BOOLEAN -> value.toBoolean()
            SIMPLETEXT, TEXTAREA -> value
            CHOICELIST -> value.stringJsonToObject(ChoiceRecordItem::class.java)?.index
            // A single JSON object yields its index. If that object or its index is null, the
            // value is read as a JSON array instead, and a list of the non-null indexes is
            // returned.
            LINK, ADVANCED_LINK_FIELD -> value.stringJsonToObject(ChoiceRecordItem::class.java)?.index ?: value.stringJsonToList(Array<ChoiceRecordItem>::class.java)
                .mapNotNull { it.index }
            UNKNOWN, DATE, AUTOCOMPLETE -> null
        }
    }
}
