/*
 * Builds a flat property map for autocompletion: each record whose field yields an autocomplete
 * value and that has a fieldXmlInfo adds one entry under that key, into envProperties when given.
 */
package com.calvera.lib.formengine.model.handler.recordValues.serialization

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

/**
 * Custom serializer for records collection that serialize values for autocompletion feature.
 */
class FormRecordValuesAutocompleteSerializer(
    private val records: List<FormFieldRecord>,
    private val envProperties: MutableMap<String, Any>? = null
): FormRecordValuesSerializer {

    override fun serialize(): Map<String, Any> {
        val gatheredProperties = envProperties ?: mutableMapOf()

        // walk through all records
        records.forEach { record ->

            val field = record.formField.internal.instance as? FormFieldInternal
            // The as? cast gives null for other field types, so those records add nothing instead
            // of throwing.
            val autocompleteValue = field?.forAutocomplete(record)
            val fieldXmlInfo = record.fieldXmlInfo

            // add autocomplete value to properties map
            if (autocompleteValue != null && fieldXmlInfo != null) {
                // A later record with the same fieldXmlInfo overwrites an earlier one.
                gatheredProperties[fieldXmlInfo] = autocompleteValue
            }
        }

        return gatheredProperties
    }
}
