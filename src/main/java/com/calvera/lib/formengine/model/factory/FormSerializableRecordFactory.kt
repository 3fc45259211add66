package com.calvera.lib.formengine.model.factory

/**
 * Factory to create a Form Fields serializable values
 */
interface FormSerializableRecordFactory {
    /**
     * May return null for field types that carry no serialized value.
     */
    fun create(value: String, type: Int): Any?
}
