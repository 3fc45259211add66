/*
 * Declares one check per flag in the filter options. Each check compares a required flag value
 * with one field record's state and returns whether they agree.
 */
package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

interface FormRecordValuesFilterOptionsMatcher {

    /**
     * Implementations get the flag already unwrapped to a non-null Boolean.
     */
    fun matchesReadable(optReadable: Boolean, fieldRecord: FormFieldRecord): Boolean
    fun matchesEditable(optEditable: Boolean, fieldRecord: FormFieldRecord): Boolean
    fun matchesNotNull(optNotNull: Boolean, fieldRecord: FormFieldRecord): Boolean
    fun matchesIsValid(optIsValid: Boolean, fieldRecord: FormFieldRecord): Boolean
    fun matchesNeedsReview(optNeedsReview: Boolean, fieldRecord: FormFieldRecord): Boolean

}
