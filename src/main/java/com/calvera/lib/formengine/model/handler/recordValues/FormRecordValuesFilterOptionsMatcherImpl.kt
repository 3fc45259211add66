/*
 * Decides whether one field record agrees with a single filter flag. Readable and editable depend
 * on the field's visibility for the input mode fixed at construction. The other three compare the
 * flag directly with the record's value, validity or review state.
 */
package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

internal class FormRecordValuesFilterOptionsMatcherImpl(private val inputMode: InputMode) : FormRecordValuesFilterOptionsMatcher {

    override fun matchesReadable(optReadable: Boolean, fieldRecord: FormFieldRecord): Boolean {
        // Null when the field's instance is not a FormFieldInternal or has no visibility.
        val visibility = (fieldRecord.formField.internal.instance as? FormFieldInternal)?.visibility
        // Without visibility the field counts as readable, so optReadable = false fails and true
        // passes.
        return (visibility?.canRead(inputMode) ?: true) == optReadable
    }


    override fun matchesEditable(optEditable: Boolean, fieldRecord: FormFieldRecord): Boolean {
        val visibility = (fieldRecord.formField.internal.instance as? FormFieldInternal)?.visibility
        // Same default as matchesReadable: no visibility means writable.
        return (visibility?.canWrite(inputMode) ?: true) == optEditable
    }

    override fun matchesNotNull(optNotNull: Boolean, fieldRecord: FormFieldRecord): Boolean {
        // A record with a null value matches only optNotNull = false.
        return optNotNull == (fieldRecord.value != null)
    }

    override fun matchesIsValid(optIsValid: Boolean, fieldRecord: FormFieldRecord): Boolean {
        return optIsValid == fieldRecord.isValid
    }

    override fun matchesNeedsReview(optNeedsReview: Boolean, fieldRecord: FormFieldRecord): Boolean {
        return optNeedsReview == fieldRecord.needsReview
    }
}
