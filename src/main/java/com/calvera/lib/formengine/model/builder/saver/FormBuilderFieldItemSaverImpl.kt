/*
 * Stores one field item in order: its table data first, then the field row itself, then its field
 * sets under the id that the field row returns.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldItem
import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.form.FormSectionObject
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

internal class FormBuilderFieldItemSaverImpl(private val formFieldSetModelObjectSaver: FormBuilderFieldSetItemSaver = FormBuilderFieldSetItemSaverImpl()): FormBuilderFieldItemSaver {

  override fun createOrUpdate(fieldItem: FormBuilderFieldItem, sectionObject: FormSectionObject, formObject: FormObject, container: RepositoriesContainer) {
    // Table metadata and records are written only when the item carries table data, and the
    // records are stored against the metadata found or created here.
    fieldItem.tableRecordData?.let { tableRecordData ->
      val tableMetadata = container.tableMetadataRepository.findOrCreateWith(tableRecordData)

      container.tableRecordRepositoryStorable.createOrUpdateTableRecords(tableRecordData.records, tableMetadata)
    }

    // The id returned here is the key that links the field sets below to this field.
    val formFieldModelId = container.formFieldRepository.createOrUpdate(fieldItem, sectionObject.id, formObject.uniqueId)

    formFieldSetModelObjectSaver.createOrUpdate(fieldItem.fieldSets, formFieldModelId, container.realm)
  }
}
