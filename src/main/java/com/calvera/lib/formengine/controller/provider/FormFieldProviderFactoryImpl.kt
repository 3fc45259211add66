/*
 * Builds the fields provider for the wizard's current step. For each section, it matches the
 * section's fields to field records by id, turns those records into controllers through the
 * resolver handler, and groups them with a controller from the section factory. Records that no
 * controller resolves for are logged and dropped, and sections left without any controllers are
 * omitted. An extra-padding flag is raised when any kept controller asks for it. The sections feed
 * a data set step, which is updated once and then wrapped in a FormFieldsProviderImpl together
 * with the flag.
 */
package com.calvera.lib.formengine.controller.provider

import android.util.Log
import com.calvera.lib.formengine.controller.configuration.FormConfiguration
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formSectionController.FormSectionControllerFactory
import com.calvera.lib.formengine.controller.formSectionController.FormSectionControllerFactoryImpl
import com.calvera.lib.formengine.controller.provider.dataSet.FormDataSetSectionImpl
import com.calvera.lib.formengine.controller.provider.dataSet.FormDataSetStepCreator
import com.calvera.lib.formengine.controller.provider.dataSet.FormDataSetStepCreatorImpl
import com.calvera.lib.formengine.controller.provider.dataSet.FormDataSetStepImpl
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormWizardViewModel
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandler

/**
 * Only the resolver handler has no default; the section controller factory and the data set step
 * creator default to their Impl classes.
 */
class FormFieldProviderFactoryImpl(
    private val sectionControllerFactory: FormSectionControllerFactory = FormSectionControllerFactoryImpl(),
    private val fieldResolverHandler: FieldResolverHandler,
    private val formDataSetStepCreator: FormDataSetStepCreator = FormDataSetStepCreatorImpl()
) : FormFieldProviderFactory {

    companion object {
        val TAG: String = FormFieldProviderFactoryImpl::class.java.simpleName
    }

    /**
     * Returns null and logs the field when the resolver yields no controller. A resolved
     * controller gets the configuration's network request handler only when one is set, so a null
     * handler leaves the controller's own value unchanged.
     */
    private fun createFieldController(
        record: FormRecord,
        fieldRecord: FormFieldRecord,
        config: FormConfiguration
    ): FormFieldController? {
        val formField = fieldRecord.formField

        return fieldResolverHandler.resolveController(formField, fieldRecord, record)
            ?.also { controller ->
                config.networkRequestHandler?.let {
                    controller.networkRequestHandler = it
                }
            }
            ?: let {
                Log.e(TAG, "createFieldController, cannot resolve field type $formField")
                null
            }
    }

    /**
     * Keeps the input order and skips records that resolve to null. The flag is true when at least
     * one kept controller has extra padding, so empty input gives an empty list and false.
     */
    private fun createFieldControllers(
        record: FormRecord,
        fieldRecords: List<FormFieldRecord>,
        config: FormConfiguration
    ): Pair<List<FormFieldController>, Boolean> {

        var mustExtraPadding = false
        val fields = mutableListOf<FormFieldController>()

        for (fieldRecord in fieldRecords) {
            val controller = createFieldController(record, fieldRecord, config)

            if (controller != null) {
                fields.add(controller)

                if (controller.hasExtraPadding) {
                    mustExtraPadding = true
                }
            }
        }

        return Pair(fields, mustExtraPadding)
    }

    override fun provider(
        record: FormRecord,
        fieldRecords: List<FormFieldRecord>,
        wizardModel: FormWizardViewModel
    ): FormFieldsProvider {
        val step = wizardModel.currentStep

        var mustHaveExtraPadding: Boolean = false

        val sections = mutableListOf<FormDataSetSectionImpl>()
        for (section in step.sections) {

            // A field whose internal instance is not a FormFieldInternal adds a null id here.
            val fieldIds = section.fields.map { field ->
                (field.internal.instance as? FormFieldInternal)?.id
            }

            // The controllers follow the order of fieldRecords, not the order of the section's
            // fields.
            val fields = fieldRecords.filter { field ->
                fieldIds.contains(field.fieldId)
            }

            val pair =
                createFieldControllers(record, fields, wizardModel.config)

            val fieldControllers = pair.first
            val sectionMustHavePadding = pair.second

            if (fieldControllers.isNotEmpty()) {
                sections.add(
                    FormDataSetSectionImpl(
                        sectionController = sectionControllerFactory.create(section),
                        fields = fieldControllers,
                    )
                )
                if (sectionMustHavePadding) {
                    mustHaveExtraPadding = true
                }
            }
        }

        // With no sections, an empty FormDataSetStepImpl is used and update() is not called.
        val dataSet = if (sections.isNotEmpty()) {
            formDataSetStepCreator.create(sections).apply {
                update()
            }
        } else {
            FormDataSetStepImpl()
        }

        return FormFieldsProviderImpl(dataSet, mustHaveExtraPadding)
    }
}
