/*
 * Declares how a field's list of field sets is stored under a field id. The default repository
 * argument wraps the given Realm in a new RealmDatabaseState on each call that leaves it out.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldSetItem
import com.calvera.lib.formengine.model.database.realm.RealmDatabaseState
import com.calvera.lib.formengine.model.database.repository.formFieldSet.FormFieldSetRepository
import com.calvera.lib.formengine.model.database.repository.formFieldSet.FormFieldSetRepositoryImpl

import io.realm.Realm

internal interface FormBuilderFieldSetItemSaver {
  fun createOrUpdate(formFieldSets: List<FormBuilderFieldSetItem>?, formFieldId: String, realm: Realm,
                     formFieldSetRepository: FormFieldSetRepository =
                       FormFieldSetRepositoryImpl(RealmDatabaseState(realm)))
}
