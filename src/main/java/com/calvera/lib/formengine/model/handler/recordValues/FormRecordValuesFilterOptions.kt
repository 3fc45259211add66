/*
 * Holds optional flags naming which record states a filter asks for; each flag is nullable.
 */
package com.calvera.lib.formengine.model.handler.recordValues

data class FormRecordValuesFilterOptions(
    var isReadable: Boolean? = null,
    var isEditable: Boolean? = null,
    var isNotNull: Boolean? = null,
    var isValid: Boolean? = null,
    var needsReview: Boolean? = null
)
