/*
 * Bundles mutable field records with string-keyed maps to each record and to its list index.
 */
package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

data class FormFieldRecordValuesData(
	val records: MutableList<FormFieldRecord>,
	val recordsMapping: MutableMap<String, FormFieldRecord>,
	val recordsIndexes: MutableMap<String, Int>,
)
