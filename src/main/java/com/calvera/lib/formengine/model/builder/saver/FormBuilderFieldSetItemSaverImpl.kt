/*
 * Passes the field sets and the field id straight to the repository's addToFormField, so that
 * repository decides how a null or empty list is stored.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldSetItem
import com.calvera.lib.formengine.model.database.repository.formFieldSet.FormFieldSetRepository

import io.realm.Realm

internal class FormBuilderFieldSetItemSaverImpl: FormBuilderFieldSetItemSaver {
  override fun createOrUpdate(formFieldSets: List<FormBuilderFieldSetItem>?, formFieldId: String, realm: Realm, formFieldSetRepository: FormFieldSetRepository) {
    formFieldSetRepository.addToFormField(formFieldSets, formFieldId)
  }
}
