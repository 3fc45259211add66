/*
 * Connects a float field to a single element controller and keeps the field's validity current as
 * edits arrive. Validity is checked once at construction. After that, each value the element
 * reports is verified again and written to the record with the result.
 */
package com.calvera.lib.formengine.controller.formFieldController.formFloat

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.model.factory.fields.FormFloatField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal

/**
 * FormFloatController.kt
 */

class FormFloatController(field: FormFloatField, record: FormFieldRecord, formRecord: FormRecord) : FormFieldController(field, record, formRecord){

	init{
		// The first check passes the form's input mode. The check in the callback below calls
		// verify without it, so the two calls can apply different verify arguments.
		isValid = verify(this.record.value, record.accessLevel, (formRecord.internal.instance as FormRecordInternal).inputMode)
		elements = mutableListOf(FormFloatElementController(field, this.record, this) { value ->
			isValid = verify(value, record.accessLevel)
			// The value goes to the record together with the fresh verify result, so each stored
			// value carries its own validity.
			this.record.updateValue(value, isValid)
		})
	}
}
