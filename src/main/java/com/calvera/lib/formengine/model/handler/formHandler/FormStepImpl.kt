/*
 * Builds a form step from its parsed object by turning each section object into a section, whose
 * fields in turn go through the field resolver. The step also exposes one flattened list of all
 * its fields.
 */
package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.form.FormSectionObject
import com.calvera.lib.formengine.model.form.FormStepObject
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandler

class FormStepImpl constructor(
    override val name: String,
    override val details: String?,
    override val autoMoveToNextStep: Boolean,
    override val isInline: Boolean,
    override val sections: List<FormSection> = emptyList()
) : FormStep {

    companion object {
        /**
         * A null section list gives a step with no sections; unlike fields, every section object
         * is kept.
         */
        private fun resolveSections(sections: Iterable<FormSectionObject>?, fieldResolver: FieldResolverHandler) =
            sections?.map {
                FormSectionImpl(it, fieldResolver)
            } ?: emptyList()
    }

    /**
     * Built on first read and then cached. Fields keep section order, so sections with 2 and 3
     * fields give 5 fields.
     */
    override val allFields: List<FormField> by lazy {
        mutableListOf<FormField>().apply {
            sections.forEach { section ->
                addAll(section.fields)
            }
        }
    }

    constructor(formStepObject: FormStepObject, fieldResolver: FieldResolverHandler) : this(
        name = formStepObject.name ?: "",
        details = formStepObject.details,
        autoMoveToNextStep = formStepObject.autoMoveToNextStep,
        isInline = formStepObject.isInline,
        sections = resolveSections(formStepObject.sections, fieldResolver)
    )
}
