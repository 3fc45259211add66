/*
 * Extends the record values with lookup by predicate, autocomplete output, environment properties,
 * invalid records, keyed replacement and an update step.
 */
package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

interface FormRecordValuesInternal : FormRecordValues {

    fun first(where: (FormFieldRecord) -> Boolean): FormFieldRecord?
    fun forAutocomplete(): Map<String, Any?>
    var envProperties: Map<String, Any?>?

    fun invalid(): List<FormFieldRecord>

    /**
     * Declared as operator so callers can write values[xmlInfo] = record.
     */
    operator fun set(key: String, value: FormFieldRecord?)

    fun update(): List<FormFieldRecord>

}
