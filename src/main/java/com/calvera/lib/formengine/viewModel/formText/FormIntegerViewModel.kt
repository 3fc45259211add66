/*
 * Builds a number-field view model for an integer field. Missing bounds default to the Int range.
 * The keyboard is limited to signed whole numbers. The inherited info label is stripped of ".0" so
 * float-formatted bounds read as integers.
 */
package com.calvera.lib.formengine.viewModel.formText

import android.content.Context
import android.text.InputType
import com.calvera.lib.formengine.model.factory.fields.FormIntegerField
import com.calvera.lib.formengine.model.form.InputMode

class FormIntegerViewModel(
    field: FormIntegerField,
    value: String,
    needExtraSpace: Boolean,
    context: Context,
    tag: Int?,
    inputMode: InputMode
) : FormNumberFieldViewModel(field.displayName, needExtraSpace, context, tag) {
    override var value: String = value
    override var maxValue = field.maxNumber?.toFloat() ?: Int.MAX_VALUE.toFloat()
    override var minValue = field.minNumber?.toFloat() ?: Int.MIN_VALUE.toFloat()
    /**
     * Replaces the base input type, which also allows decimals.
     */
    override var inputType = INPUTTYPE
    override var isAuthorisedRange = field.maxNumber != null && field.minNumber != null

    init {
        isRequired = field.required(inputMode)
        updateDataWith(value)
    }

    override fun updateInfoLabelWith(value: String) {
        super.updateInfoLabelWith(value)
        // Example: bounds 1 and 10 render "(1.0 ; 10.0)", which becomes "(1 ; 10)"; every ".0"
        // occurrence is removed.
        info = info?.replace(".0","")
    }

    companion object {
        private const val INPUTTYPE = InputType.TYPE_CLASS_NUMBER.or(InputType.TYPE_NUMBER_FLAG_SIGNED)
    }



}
