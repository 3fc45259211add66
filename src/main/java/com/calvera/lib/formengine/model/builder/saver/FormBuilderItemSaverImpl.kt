/*
 * Creates or refreshes a Realm form from a builder item and hands the steps and links to their own
 * savers. The form is found by uniqueId or created, and its table metadata is updated every time.
 * Steps, permissions and flags are rebuilt only when the server hash differs, and orphaned objects
 * are purged after that rebuild. Link data is refreshed on both paths. Every write and delete
 * needs a Realm write transaction that the caller has already opened.
 */
package com.calvera.lib.formengine.model.builder.saver

import app.realm.proxy.AppHelpers

import com.calvera.lib.formengine.model.builder.item.FormBuilderItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderTableMetadataItem
import com.calvera.lib.formengine.model.form.FormFieldObject
import com.calvera.lib.formengine.model.form.FormFieldRecordObject
import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.form.FormRecordObject
import com.calvera.lib.formengine.model.form.FormSectionObject
import com.calvera.lib.formengine.model.form.FormStepObject
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

import io.realm.Realm

import java.util.Date

internal class FormBuilderItemSaverImpl(private var tableMetadataItemSaver: FormBuilderTableMetadataItemSaver =
                                          FormBuilderTableMetadataItemSaverImpl(),
                                        private var stepItemSaver: FormBuilderStepItemSaver =
                                          FormBuilderStepItemSaverImpl(),
                                        private var linkItemSaver: FormBuilderLinkItemSaver =
                                          FormBuilderLinkItemSaverImpl())
  : FormBuilderItemSaver {

  override fun createForm(uniqueId: String, formItem: FormBuilderItem, tableMetadataItem: FormBuilderTableMetadataItem?, presentation: Presentation, serverTime: Date, repositoriesContainer: RepositoriesContainer) {
    val realm = repositoriesContainer.realm

    // Looking up by uniqueId keeps a single form per id; a new object gets a generated primary key
    // and is then given this uniqueId.
    val form: FormObject = realm.where(FormObject::class.java).equalTo("uniqueId", uniqueId).findFirst()
      ?: AppHelpers.createObjectWithUuid(realm, FormObject::class.java).apply {
        this.uniqueId = uniqueId
      }

    // This runs before the hash check, so table metadata is refreshed even when the form is
    // unchanged; the current link and the item's uniqueId, which may be null, are passed along.
    form.tableMetadata = tableMetadataItemSaver.createTableMetadataWithUniqueId(
      tableMetadataItem?.uniqueId,
      form.tableMetadata,
      formItem,
      tableMetadataItem,
      repositoriesContainer
    )

    // Kotlin's nullable equals is used here: a stored null hash differs from any non-null item
    // hash, so a never-synced form takes this branch.
    if (!form.serverHash.equals(formItem.hash)) {
      // Only a form saved for the first time, with no stored hash, is flagged seen; an existing
      // form that changed becomes unseen.
      form.isSeen = form.serverHash == null
      form.presentationType = presentation.ordinal
      form.serverHash = formItem.hash
      form.lastModificationDate = serverTime

      formItem.permissions?.let { permissions ->
        form.canAddRecords = permissions.canAddRecords
        form.canDeleteRecords = permissions.canDeleteRecords
        form.canEditRecords = permissions.canEditRecords
        form.canViewRecords = permissions.canViewRecords
      } ?: run {
        form.canAddRecords = true
        form.canDeleteRecords = true
        form.canEditRecords = true
        form.canViewRecords = true
      }

      // Old steps are deleted before the item's steps are recreated, and the sections and fields
      // left behind are removed by clearData.
      form.steps?.deleteAllFromRealm()

      formItem.steps.forEach { stepItem ->
        stepItemSaver.createOrUpdate(stepItem, form, repositoriesContainer)
      }

      updateLinksData(form, formItem, realm)
    } else {
      updateLinksData(form, formItem, realm)

      // With an unchanged hash the method returns early and clearData is skipped.
      return
    }

    clearData(realm)
  }

  // Removes objects orphaned by the update
  private fun clearData(realm: Realm) {
    // Order matters because Realm drops deleted objects from lists and nulls links to them, so
    // each pass exposes the next orphans. Deleting steps empties section step lists, and removed
    // fields null their records' formField. Forms with no steps are deleted before their link
    // data, and this includes a form whose item had no steps.
    realm.where(FormStepObject::class.java).isNull("form").findAll().deleteAllFromRealm()
    realm.where(FormSectionObject::class.java).isEmpty("steps").findAll().deleteAllFromRealm()
    realm.where(FormFieldObject::class.java)
      .isNull("form")
      .or()
      .isNull("section")
      .findAll()
      .deleteAllFromRealm()
    realm.where(FormObject::class.java).isEmpty("steps").findAll().deleteAllFromRealm()
    realm.where(FormLinkFieldDataObject::class.java)
      .isNull("form")
      .findAll().deleteAllFromRealm()
    realm.where(FormLinkFieldRecordObject::class.java)
      .isNull("data")
      .findAll().deleteAllFromRealm()
    realm.where(FormFieldRecordObject::class.java).isNull("formField").findAll().deleteAllFromRealm()
    realm.where(FormRecordObject::class.java).isEmpty("fieldsRecords").findAll().deleteAllFromRealm()
  }

  /**
   * Links are keyed by server id, and a null links map saves nothing.
   */
  private fun updateLinksData(form: FormObject, formItem: FormBuilderItem, realm: Realm) {
    formItem.links?.forEach { (linkId, linkItem) ->
      linkItemSaver.createOrUpdate(linkItem, linkId, form, realm)
    }
  }
}
