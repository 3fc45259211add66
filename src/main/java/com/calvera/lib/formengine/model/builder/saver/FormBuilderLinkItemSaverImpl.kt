/*
 * Finds link data by server id or creates it, and attaches it to the form. Its records are rebuilt
 * only when the hash changes, while its server id and refs are refreshed on every call.
 */
package com.calvera.lib.formengine.model.builder.saver

import app.realm.proxy.AppHelpers

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkItem
import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject

import io.realm.Realm

internal class FormBuilderLinkItemSaverImpl(private var linkRecordSaver: FormBuilderLinkRecordItemSaver =
                                              FormBuilderLinkRecordItemSaverImpl())
  : FormBuilderLinkItemSaver {

  override fun createOrUpdate(linkItem: FormBuilderLinkItem, serverId: String, formObject: FormObject, realm: Realm) {
    // The lookup is not limited to this form, so matching data that belongs to another form is
    // reassigned to this one below.
    var linkFieldData: FormLinkFieldDataObject? = realm.where(FormLinkFieldDataObject::class.java)
      .equalTo("serverId", serverId)
      .findFirst()
    if (linkFieldData == null) {
      linkFieldData = AppHelpers.createObjectWithUuid(realm, FormLinkFieldDataObject::class.java)
    }

    linkFieldData!!.form = formObject
    if (!linkItem.hash.equals(linkFieldData.serverHash)) {
      linkFieldData.serverHash = linkItem.hash
      // Old records are deleted first because the record saver always creates new ones, so saving
      // again without this step would duplicate them.
      linkFieldData.records?.deleteAllFromRealm()
      linkItem.records.forEach { linkRecordSaver.createOrUpdate(it, linkFieldData, realm) }
    }

    linkFieldData.serverId = serverId
    linkFieldData.dataRef = linkItem.dataRef
    linkFieldData.metadataRef = linkItem.metadataRef
  }
}
