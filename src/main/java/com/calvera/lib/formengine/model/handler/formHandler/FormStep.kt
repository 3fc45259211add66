/*
 * Describes one form step: its metadata, its sections, and all fields across them.
 */
package com.calvera.lib.formengine.model.handler.formHandler

interface FormStep {
    val name: String
    val details: String?
    val autoMoveToNextStep: Boolean
    val isInline: Boolean
    val sections: List<FormSection>
    val allFields: List<FormField>
}
