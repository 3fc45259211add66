/*
 * Declares a contract for creating form builders from a tag and an optional JSON model, with
 * transactional presentation by default, and for committing the builders created.
 */
package com.calvera.inspection.module.form

import com.calvera.lib.formengine.model.builder.FormBuilder
import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel
import com.calvera.lib.formengine.model.handler.presentation.Presentation

interface FormBuilderManager {

    fun commit()

    fun createFormBuilder(tag: String,
                                   model: FormJsonModel?,
                                   presentation: Presentation = Presentation.TRANSACTIONAL): FormBuilder

}
