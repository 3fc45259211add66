/*
 * Pairs a field's display name with its display text.
 */
package com.calvera.lib.formengine.model.handler.recordValues

data class FormRecordDisplayableValue(val name: String, val value: String)
