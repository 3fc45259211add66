/*
 * Creates a FormDataSetStepImpl over the given sections, without an update listener.
 */
package com.calvera.lib.formengine.controller.provider.dataSet

class FormDataSetStepCreatorImpl : FormDataSetStepCreator {
    override fun create(sections: List<FormDataSetSection>): FormDataSetStep {
        return FormDataSetStepImpl(sections)
    }
}
