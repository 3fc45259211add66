/*
 * Extends Form with the steps, flattened fields, presentation and platform flags used inside the
 * library.
 */
package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.handler.presentation.Presentation

interface FormInternal : Form {
    val allFields: List<FormField>
    val presentation: Presentation
    val steps: List<FormStep>
    val isMobileOnly: Boolean
    val isPlatform: Boolean
}
