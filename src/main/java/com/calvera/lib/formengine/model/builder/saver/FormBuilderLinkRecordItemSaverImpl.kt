/*
 * Creates one link record per call and points it at its link data.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkRecordItem
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject

import io.realm.Realm

import java.util.UUID

internal class FormBuilderLinkRecordItemSaverImpl : FormBuilderLinkRecordItemSaver {

  override fun createOrUpdate(record: FormBuilderLinkRecordItem, linkFieldDataObject: FormLinkFieldDataObject, realm: Realm) {
    // Each call inserts a new object with a random UUID primary key and never looks for an
    // existing one, so callers must delete earlier records to avoid duplicates.
    val recordObject = realm.createObject(FormLinkFieldRecordObject::class.java, UUID.randomUUID().toString())

    recordObject.serverId = record.id
    recordObject.name = record.name
    recordObject.data = linkFieldDataObject
  }
}
