/*
 * Controls one date field: it validates the record's starting value, requests extra padding when
 * the field is required in the form's input mode, and creates a single element controller. That
 * element's callback re-verifies each new date and writes it with its validity into the record.
 * The field counts as inactive when its date format is UNKNOWN.
 */
package com.calvera.lib.formengine.controller.formFieldController.formDate

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.enums.form.DateFormatType
import com.calvera.lib.formengine.model.factory.fields.FormDateField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal

import java.util.Date

class FormDateFieldController(
    field: FormDateField,
    record: FormFieldRecord,
    formRecord: FormRecord,
) : FormFieldController(
    field, record,
    formRecord
) {

    init {
        isValid = verify(
            value = record.value,
            accessLevel = record.accessLevel
        )

        hasExtraPadding = this.field.required((formRecord.internal.instance as FormRecordInternal).inputMode)

        elements = mutableListOf<FormFieldElementController>(
            FormDateFieldElementController(
                field,
                record,
                this,
                onUpdateField = { date: Date? ->
                    this.isValid = this.verify(value = date, accessLevel = record.accessLevel)
                    this.record.updateValue(
                        value = date,
                        isValid = this.isValid
                    )
                }
            )
        )
    }

    /**
     * If the field is not a FormDateField, the safe cast yields null, which differs from UNKNOWN,
     * so only super.isActive() decides.
     */
    override fun isActive(): Boolean =
            (this.field as? FormDateField)?.dateFormat !=
                    DateFormatType.UNKNOWN && super.isActive()
}
