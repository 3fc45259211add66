/*
 * Declares how one section item is saved for a step of a form, including the section's fields,
 * through the repositories container.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderSectionItem
import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.form.FormStepObject
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

internal interface FormBuilderSectionItemSaver {
  fun createOrUpdate(sectionItem: FormBuilderSectionItem, stepObject: FormStepObject, formObject: FormObject, container: RepositoriesContainer)
}
