/*
 * Declares narrowing a list of field records to those that match the given filter options.
 */
package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

interface FormRecordValuesFilter {
	fun filter(
		records: List<FormFieldRecord>,
		options: FormRecordValuesFilterOptions
	): List<FormFieldRecord>
}
