/*
 * Builds the property map for sending: each record with a fieldXmlInfo stores its field's
 * forSending result under that key, written into envProperties when supplied, so the caller's map
 * is filled in place and returned. Records without fieldXmlInfo are skipped.
 */
package com.calvera.lib.formengine.model.handler.recordValues.serialization

import android.util.Log

import com.calvera.lib.formengine.model.handler.formHandler.FormField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

/**
 * Serializer for records collection that serialize values for sending.
 */
class FormRecordValuesSendingSerializer(
    private val records: List<FormFieldRecord>,
    private val envProperties: MutableMap<String, Any>? = null
): FormRecordValuesSerializer {

    companion object {
        private val TAG = FormRecordValuesSendingSerializer::class.java.simpleName
    }

    /**
     * Provide properties for processing.
     */
    override fun serialize(): Map<String, Any> {
        val gatheredProperties = envProperties ?: mutableMapOf()

        // walk through all records
        records.forEach { record ->

            val fieldXmlInfo = record.fieldXmlInfo ?: return@forEach
            val formField: FormField = record.formField

            // forSending value for record's XML name as map entry key
            try {
                val field = formField.internal.instance as FormFieldInternal
                (gatheredProperties as MutableMap<String, Any?>)[fieldXmlInfo] = field.forSending(record)
            } catch (e: Error) {
                // Only Error subclasses reach this handler; the record's key is then left absent,
                // or keeps any value envProperties already held.
                Log.e(TAG, "serialize, cannot serialize value of field $fieldXmlInfo for ${e.message}")
            }
        }

        return gatheredProperties
    }
}
