/*
 * Binds one form field to its own record and to the owning form record, deciding whether the field
 * is active and checking its values. Both checks delegate to the field's internal instance and use
 * the form record's input mode. Verification also stores its latest outcome in isValid, so isValid
 * holds the result of the last verify call.
 */
package com.calvera.lib.formengine.controller.formFieldController

import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.formengine.model.handler.formHandler.FormField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal

abstract class FormFieldController(
        val field: FormField,
        val record: FormFieldRecord,
        val formRecord: FormRecord,
        var networkRequestHandler: FormNetworkRequestHandler? = null,
) {
    /**
     * Unchecked cast: construction throws ClassCastException if the form record's internal
     * instance is not a FormRecordInternal.
     */
    private val recordInternal: FormRecordInternal = formRecord.internal.instance as FormRecordInternal

    var elements = mutableListOf<FormFieldElementController>()
    var helpMessageId: Int? = null
    var hasExtraPadding : Boolean = false
    var isValid: Boolean = false
    
    open fun isActive(): Boolean {
        // Safe cast: when the field's internal instance is not a FormFieldInternal, accessLevel is
        // null and the field counts as inactive.
        val accessLevel = (field.internal.instance as? FormFieldInternal)?.accessLevel(
            recordInternal.inputMode,
            recordInternal.values
        )

        return (accessLevel == FormFieldAccessLevel.READONLY) || (accessLevel == FormFieldAccessLevel.EDITABLE)
    }

    /**
     * Unlike isActive, this cast is unchecked, so a field whose internal instance is not a
     * FormFieldInternal throws here.
     */
    open fun verify(value: Any?, accessLevel: FormFieldAccessLevel, extra: Any? = null): Boolean {
        val field = field.internal.instance as FormFieldInternal
        return field.verify(value, accessLevel, recordInternal.inputMode, extra).also {
            isValid = it
        }
    }
}
