package com.calvera.lib.formengine.model.handler.recordValues.serialization

/**
 * General serializer for records collection that serialize values for specific needs, defined in
 * implementations.
 */
interface FormRecordValuesSerializer {
    /**
     * May return the caller's own map, filled in place, rather than a new one.
     */
    fun serialize(): Map<String, Any>
}
