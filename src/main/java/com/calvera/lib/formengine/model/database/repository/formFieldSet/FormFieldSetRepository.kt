/*
 * Declares the storage operations for field sets, namely replacing a form field's sets and
 * building one standalone set object.
 */
package com.calvera.lib.formengine.model.database.repository.formFieldSet

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldSetItem
import com.calvera.lib.formengine.model.form.FormFieldSetObject

internal interface FormFieldSetRepository {

    fun addToFormField(modelObjects: List<FormBuilderFieldSetItem>?, formFieldId: String)
    fun createFrom(modelObject: FormBuilderFieldSetItem): FormFieldSetObject
}
