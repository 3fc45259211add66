/*
 * Saves table metadata records in the container's realm. Each public method first picks a record:
 * an existing match or a newly created one. It then overwrites that record's fields from the
 * builder item and table metadata item through one shared private helper. The unique-id path also
 * wraps the record before and after that overwrite and passes both wrappers to the table record
 * updater. The metadata-reference path does not call the updater.
 */
package com.calvera.lib.formengine.model.builder.saver

import app.realm.proxy.AppHelpers

import com.calvera.lib.formengine.model.builder.item.FormBuilderItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderTableMetadataItem
import com.calvera.lib.formengine.model.builder.updater.TableRecordUpdater
import com.calvera.lib.formengine.model.builder.updater.TableRecordUpdaterImpl
import com.calvera.lib.formengine.model.form.TableMetadataObject
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadataImpl
import com.calvera.lib.formengine.model.worker.RepositoriesContainer
import com.calvera.lib.formengine.utils.json.JsonUtils

import java.util.UUID

/**
 * The record updater defaults to TableRecordUpdaterImpl and is used only by
 * createTableMetadataWithUniqueId.
 */
internal class FormBuilderTableMetadataItemSaverImpl(
        private val tableRecordUpdater: TableRecordUpdater = TableRecordUpdaterImpl()
) : FormBuilderTableMetadataItemSaver {

    companion object {
        /**
         * Uses the interface's simple name and prefixes the missing-metadataRef error message.
         */
        val TAG = FormBuilderTableMetadataItemSaver::class.simpleName
    }

    /**
     * Overwrites every listed field. Values that are null in the inputs become null on the record,
     * so passing a null formItem clears serverId, name and xmlPath.
     */
    private fun updateTableMetadataObject(
            tableMetadataObject: TableMetadataObject,
            uniqueId: String?,
            formItem: FormBuilderItem?,
            tableMetadataItem: FormBuilderTableMetadataItem?
    ) {
        // Priority order: the argument, then the record's current id, then a random UUID. Example:
        // argument null with stored "u2" keeps "u2"; argument "u1" replaces it; both null yields a
        // fresh UUID string.
        tableMetadataObject.uniqueId = uniqueId ?: tableMetadataObject.uniqueId ?: UUID.randomUUID().toString()

        tableMetadataObject.serverId = formItem?.serverId
        tableMetadataObject.name = formItem?.name
        tableMetadataObject.xmlPath = formItem?.xmlPath

        tableMetadataObject.metadataRef = tableMetadataItem?.metadataRef
        tableMetadataObject.dataRef = tableMetadataItem?.dataRef
        // Field and key collections are stored as JSON strings via JsonUtils, and a null source
        // leaves the blob null.
        tableMetadataObject.fieldsBlob = tableMetadataItem?.fieldsBlob?.let { return@let JsonUtils.objectToStringJson(it) }
        tableMetadataObject.key1Blob = tableMetadataItem?.primaryKeys?.let { return@let JsonUtils.objectToStringJson(it) }
        tableMetadataObject.key2Blob = tableMetadataItem?.secondaryKeys?.let { return@let JsonUtils.objectToStringJson(it) }
        tableMetadataObject.recordNameTemplate = tableMetadataItem?.recordNameTemplate
        tableMetadataObject.sort1 = tableMetadataItem?.sort1
        tableMetadataObject.sort2 = tableMetadataItem?.sort2
        tableMetadataObject.sort1Order = tableMetadataItem?.sort1Order
        tableMetadataObject.sort2Order = tableMetadataItem?.sort2Order
        // Every save resets fullSync to false, whatever its earlier value.
        tableMetadataObject.fullSync = false
    }

    override fun createTableMetadataWithMetadataRef(
            uniqueId: String?,
            formItem: FormBuilderItem?,
            tableMetadataItem: FormBuilderTableMetadataItem,
            repositoriesContainer: RepositoriesContainer
    ): TableMetadataObject {

        // A missing metadataRef throws kotlin Error, not an Exception, so ordinary catch (e:
        // Exception) blocks will not catch it.
        val metadataRef = tableMetadataItem.metadataRef
                ?: throw Error("$TAG : metadataRef should not be null")

        val realm = repositoriesContainer.realm

        // The first record with the same metadataRef is reused, otherwise a new one is created.
        // The uniqueId argument may then overwrite the reused record's id.
        val tableMetadataObject = realm.where(TableMetadataObject::class.java)
                .equalTo("metadataRef", metadataRef)
                .findFirst()
                ?: AppHelpers.createObjectWithUuid(realm, TableMetadataObject::class.java)

        updateTableMetadataObject(
                tableMetadataObject = tableMetadataObject,
                uniqueId = uniqueId,
                formItem = formItem,
                tableMetadataItem = tableMetadataItem
        )
        return tableMetadataObject
    }

    override fun createTableMetadataWithUniqueId(
            uniqueId: String?,
            tableMetadataObject: TableMetadataObject?,
            formItem: FormBuilderItem?,
            tableMetadataItem: FormBuilderTableMetadataItem?,
            repositoriesContainer: RepositoriesContainer
    ): TableMetadataObject {

        val realm = repositoriesContainer.realm

        val tableMetadataObject = tableMetadataObject
                ?: uniqueId?.let { uid ->
                    realm.where(TableMetadataObject::class.java)
                            .equalTo("uniqueId", uid)
                            .findFirst()
                }
                ?: AppHelpers.createObjectWithUuid(realm, TableMetadataObject::class.java)

        // Built before updateTableMetadataObject runs, while newMetadata is built after it. Both
        // go to the record updater.
        val oldMetadata = TableMetadataImpl(tableMetadataObject)

        updateTableMetadataObject(
                tableMetadataObject = tableMetadataObject,
                uniqueId = uniqueId,
                formItem = formItem,
                tableMetadataItem = tableMetadataItem
        )

        val newMetadata = TableMetadataImpl(tableMetadataObject)

        // The updater keeps its container as a property, so it must be assigned before
        // updateMetadata is called.
        tableRecordUpdater.repositoriesContainer = repositoriesContainer
        tableRecordUpdater.updateMetadata(oldMetadata, newMetadata)

        return tableMetadataObject
    }
}
