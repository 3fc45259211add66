/*
 * Factory that builds a form step from a list of sections.
 */
package com.calvera.lib.formengine.controller.provider.dataSet

interface FormDataSetStepCreator {
    fun create(sections: List<FormDataSetSection>): FormDataSetStep
}
