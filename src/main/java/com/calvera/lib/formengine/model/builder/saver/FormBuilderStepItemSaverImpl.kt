/*
 * Persists one builder step. It always creates a new step record in the container's realm, fills
 * it from the builder item and links it to the form. It then hands each builder section to the
 * section saver. The step is fully populated before the section loop, so every section call
 * receives it already linked to the form.
 */
package com.calvera.lib.formengine.model.builder.saver

import app.realm.proxy.AppHelpers

import com.calvera.lib.formengine.model.builder.item.FormBuilderStepItem
import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.form.FormStepObject
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

/**
 * The section saver defaults to FormBuilderSectionItemSaverImpl and can be replaced through the
 * constructor.
 */
internal class FormBuilderStepItemSaverImpl(
        private val sectionSaver: FormBuilderSectionItemSaver = FormBuilderSectionItemSaverImpl()
) : FormBuilderStepItemSaver {
    override fun createOrUpdate(
            builderStep: FormBuilderStepItem,
            formObject: FormObject,
            container: RepositoriesContainer
    ) {
        val realm = container.realm

        //Save Step
        val stepObject: FormStepObject = AppHelpers.createObjectWithUuid(realm, FormStepObject::class.java)
        // Name, details and the auto-advance flag are copied unchanged. For the inline check
        // below, a field whose localProperties is null counts as not inline, so a step with no
        // sections is never inline.
        stepObject.name = builderStep.name
        stepObject.details = builderStep.details
        stepObject.autoMoveToNextStep = builderStep.autoMoveToNextStep
        stepObject.form = formObject
        // A step is inline as soon as one field of one of its sections is inline.
        stepObject.isInline = builderStep.sections.any { section ->
            section.fields.any { field -> field.localProperties?.isInline == true }
        }

        //Remove Current Step reference in all step's sections.
        stepObject.sections?.let { stepSections ->
            for (section in stepSections) {
                section.steps.remove(stepObject)
            }
        }

        //Save Sections
        for (builderSection in builderStep.sections) {
            // Sections are saved in builder order, and each call gets both the new step and the
            // form.
            sectionSaver.createOrUpdate(builderSection, stepObject, formObject, container)
        }
    }
}
