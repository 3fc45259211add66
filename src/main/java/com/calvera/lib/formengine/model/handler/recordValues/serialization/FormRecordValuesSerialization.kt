package com.calvera.lib.formengine.model.handler.recordValues.serialization

/**
 * Record value serialization type
 *
 * AUTOCOMPLETE - for serialization records values for auto completion
 * SENDING - for serialization before sending
 */
enum class FormRecordValuesSerialization {
    AUTOCOMPLETE,
    SENDING
}
