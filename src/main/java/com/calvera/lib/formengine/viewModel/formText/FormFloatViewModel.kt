/*
 * Builds a number-field view model for a float field. Each missing bound falls back to the full
 * float range, so that side is effectively unlimited.
 */
package com.calvera.lib.formengine.viewModel.formText

import android.content.Context
import com.calvera.lib.formengine.model.factory.fields.FormFloatField
import com.calvera.lib.formengine.model.form.InputMode

class FormFloatViewModel(
    field: FormFloatField,
    value: String,
    needExtraSpace: Boolean,
    context: Context,
    tag: Int?,
    inputMode: InputMode
) : FormNumberFieldViewModel(field.displayName, needExtraSpace, context, tag) {
    override var value : String = value
    override var maxValue = field.maxNumber?.toFloat() ?: Float.MAX_VALUE
    override var minValue = field.minNumber?.toFloat() ?: -Float.MAX_VALUE
    override var isAuthorisedRange =  field.maxNumber != null && field.minNumber != null

    init {
        // This must be set before updateDataWith, because the required-tag step reads isRequired.
        isRequired = field.required(inputMode)
        updateDataWith(value)
    }
}
