/*
 * Filters field records by the flags in the options and delegates each check to a matcher built
 * from the input mode. Every non-null flag must match and null flags are ignored. Options that are
 * all null therefore keep every record, and the original order is kept.
 */
package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord

internal class FormRecordValuesFilterImpl(
	inputMode: InputMode,
	private val matcher: FormRecordValuesFilterOptionsMatcher =
		FormRecordValuesFilterOptionsMatcherImpl(inputMode)
) : FormRecordValuesFilter {
	override fun filter(
		records: List<FormFieldRecord>,
		options: FormRecordValuesFilterOptions
	): List<FormFieldRecord> =
		records.filter { record ->
			val isReadable = options.isReadable
			val isEditable = options.isEditable
			val isNotNull = options.isNotNull
			val isValid = options.isValid
			// The checks short-circuit in the order written, so later matcher calls are skipped
			// once one fails.
			val needsReview = options.needsReview
			(isReadable == null || matcher.matchesReadable(isReadable, record)) &&
				(isEditable == null || matcher.matchesEditable(isEditable, record)) &&
				(isNotNull == null || matcher.matchesNotNull(isNotNull, record)) &&
				(isValid == null || matcher.matchesIsValid(isValid, record)) &&
				(needsReview == null || matcher.matchesNeedsReview(needsReview, record))
		}
}
