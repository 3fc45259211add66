package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel

/**
 * Internal interface of [FormFieldRecord].
 *
 */
internal interface FormFieldRecordInternal : FormFieldRecord {
    /**
     * Variable holding the value of the field set by the engine.
     *
     */
    override var value: Any?
    /**
     * Variable that holds if the field value is valid.
     *
     */
    override var isValid: Boolean
    /**
     * Variable that holds if the field needs to be reviewed or not.
     *
     */
    override var needsReview: Boolean
    /**
     * Variable that holds the access level of the field.
     *
     */
    override var accessLevel: FormFieldAccessLevel
    /**
     * Callback called to update the display using a closure.
     *
     */
    var onValueUpdateClosure: ((record: FormFieldRecord, errorMessageId: Int?) -> Unit)?

    /**
     * Method used to validate the field value depending on its input mode.
     *
     * @param accessLevel The field access level in the form.
     * @param inputMode The input mode of the form.
     */
    fun updateValidity(accessLevel: FormFieldAccessLevel, inputMode: InputMode)
}
