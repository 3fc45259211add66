package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

/**
 * Records plus two String-keyed lookups: to a record and to its index.
 */
data class FormFieldRecordValuesData(
	val records: List<FormFieldRecord>,
	val recordsMapping: Map<String, FormFieldRecord>,
	val recordsIndexes: Map<String, Int>,
)
