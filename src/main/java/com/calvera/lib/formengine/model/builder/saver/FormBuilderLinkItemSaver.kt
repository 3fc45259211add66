/*
 * Declares how one link item is saved under its server id and attached to the given form.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkItem
import com.calvera.lib.formengine.model.form.FormObject

import io.realm.Realm

internal interface FormBuilderLinkItemSaver {
  fun createOrUpdate(linkItem: FormBuilderLinkItem, serverId: String, formObject: FormObject, realm: Realm)
}
