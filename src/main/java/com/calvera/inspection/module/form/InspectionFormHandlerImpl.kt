/*
 * Creates a form builder from an inspection form JSON model under the inspection form tag and
 * commits at once; the returned builder is not kept.
 */
package com.calvera.inspection.module.form

import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel

class InspectionFormHandlerImpl(private val formBuilderManager: FormBuilderManager = FormBuilderManagerImpl()) : InspectionFormHandler {

    override fun handle(inspectionForm: FormJsonModel) {

        formBuilderManager.createFormBuilder(FormIdentifierTag.INSPECTION_FORM.value, inspectionForm)
        formBuilderManager.commit()
    }
}
