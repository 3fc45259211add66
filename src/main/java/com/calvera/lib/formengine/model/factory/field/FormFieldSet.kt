/*
 * Describes a parcelable visibility rule: the record value named by xmlInfo is matched against the
 * edit and readOnly codes to give an access level.
 */
package com.calvera.lib.formengine.model.factory.field

import android.os.Parcelable
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValues

interface FormFieldSet: Parcelable {
	val xmlInfo: String
	val clearIfUnset: Boolean
	val edit: List<Int>
	val readOnly: List<Int>

	fun accessLevel(values: FormRecordValues): FormFieldAccessLevel
}
