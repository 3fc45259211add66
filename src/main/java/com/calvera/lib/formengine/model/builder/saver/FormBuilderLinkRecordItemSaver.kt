/*
 * Declares how one link record is saved and attached to the given link field data object.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkRecordItem
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject

import io.realm.Realm

internal interface FormBuilderLinkRecordItemSaver {
  fun createOrUpdate(record: FormBuilderLinkRecordItem, linkFieldDataObject: FormLinkFieldDataObject, realm: Realm)
}
