/*
 * Declares how a form-builder field item is saved into a form's stored fields and how a form's
 * fields are read back.
 */
package com.calvera.lib.formengine.model.database.repository.formField

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldItem
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormField

interface FormFieldRepository {

    /**
     * Returns the id of the stored field object.
     */
    fun createOrUpdate(
        fieldItem: FormBuilderFieldItem,
        sectionObjectId: String?,
        formObjectId: String?
    ): String

    fun findAllFields(form: Form): List<FormField>
}
