/*
 * Describes a form field: its names, help and XML info, and whether a value is required per input
 * mode.
 */
package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.form.InputMode

interface FormField {

    val name: String?
    val help: String?
    val displayName: String
    val xmlInfo: String?

    fun required(mode: InputMode): Boolean

    val longName: String?
    val requiredForAddition: Boolean
    val requiredForEdition: Boolean
    val internal: Internal<out FormField>
}
