/*
 * Declares how one field item of a section is stored in Realm, given its owning section object,
 * form object and the repositories container.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldItem
import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.form.FormSectionObject
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

internal interface FormBuilderFieldItemSaver {
  fun createOrUpdate(fieldItem: FormBuilderFieldItem, sectionObject: FormSectionObject, formObject: FormObject, container: RepositoriesContainer)
}
