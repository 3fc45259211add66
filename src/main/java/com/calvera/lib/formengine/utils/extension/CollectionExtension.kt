/*
 * Collection helpers for form records: a type-checked map cast, rebuilding field records from
 * parcelled values against the form's fields, and turning records into a map through the sending
 * or autocomplete serializer.
 */
package com.calvera.lib.formengine.utils.extension

import com.calvera.lib.formengine.model.handler.formHandler.FormField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecordImpl
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecordParcelable
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.recordValues.FormFieldRecordValuesData
import com.calvera.lib.formengine.model.handler.recordValues.serialization.FormRecordValuesAutocompleteSerializer
import com.calvera.lib.formengine.model.handler.recordValues.serialization.FormRecordValuesSendingSerializer
import com.calvera.lib.formengine.model.handler.recordValues.serialization.FormRecordValuesSerialization

/**
 * Checks every entry before the unchecked cast, so any mismatched key or value gives null, while
 * an empty map always passes.
 */
inline fun <reified T, reified U> Map<*, *>.asMapOfType(): Map<T, U>? {
    return if (all { (k, v) -> k is T && v is U }) this as Map<T, U> else null
}

/**
 * Each parcelled value is matched to the first field with the same xmlInfo, and values with no
 * xmlInfo or no match are dropped. index counts only kept records, so recordsIndexes holds list
 * positions, e.g. three values with the middle one unmatched give indexes 0 and 1.
 */
fun List<FormFieldRecordParcelable>.reconstructRecords(fields: List<FormField>, record: FormRecord): FormFieldRecordValuesData {
    val map = mutableMapOf<String, FormFieldRecord>()
    val indexMap : MutableMap<String, Int> = mutableMapOf()
    val list = mutableListOf<FormFieldRecord>()
    var index = 0
    this.map {
        var recordField: FormFieldRecord? = null
        it.fieldXmlInfo?.let { xmlInfo ->
            fields.find {
                it.xmlInfo == xmlInfo
            }?.let { field ->
                recordField = FormFieldRecordImpl(field, it, (record.internal.instance as FormRecordInternal).inputMode)
                // A repeated xmlInfo overwrites the mapping and index with the later record, while
                // the list keeps both.
                map[xmlInfo] = recordField!!
                indexMap[xmlInfo] = index
                index += 1
            }
        }
        if (recordField != null) { list.add(recordField!!) }
    }
    return FormFieldRecordValuesData(
        records = list.toMutableList(),
        recordsMapping = map,
        recordsIndexes = indexMap
    )
}

fun List<FormFieldRecord>.toMap(
    serialization: FormRecordValuesSerialization,
    envProperties: Map<String, Any?>? = null
) : Map<String, Any> {
    return when (serialization) {
        FormRecordValuesSerialization.SENDING -> {
            // The generic cast is unchecked, so any map passes, and without envProperties the
            // serializer gets null.
            val s = FormRecordValuesSendingSerializer(this, envProperties?.toMutableMap() as? MutableMap<String, Any>)
            s.serialize()
        }
        FormRecordValuesSerialization.AUTOCOMPLETE -> {
            val s = FormRecordValuesAutocompleteSerializer(this, envProperties?.toMutableMap() as? MutableMap<String, Any>)
            s.serialize()
        }
    }
}
