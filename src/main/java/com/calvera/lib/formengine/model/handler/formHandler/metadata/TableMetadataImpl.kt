/*
 * Mutable in-memory form of a table's metadata, built from a TableMetadataObject or field by
 * field, and refreshed in place by updateWith from a worker item. Records are not held here; they
 * are read from the TableRecordRepository through the request executor on each access. duplicate
 * gives a copy with fresh blob wrappers that shares the same executor, so later changes to this
 * instance do not touch the copy's blobs.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata

import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepository
import com.calvera.lib.formengine.model.form.TableMetadataObject
import com.calvera.lib.formengine.model.handler.formHandler.Internal
import com.calvera.lib.formengine.model.handler.formHandler.metadata.fields.FormFieldsBlob
import com.calvera.lib.formengine.model.handler.formHandler.metadata.fields.FormFieldsBlobImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.key.FormKeyBlob
import com.calvera.lib.formengine.model.handler.formHandler.metadata.key.FormKeyBlobImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameTemplate
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameTemplateImpl
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.model.worker.item.WorkerTableMetadataItem

/**
 * Most properties are var even though the interface exposes them as val, so only code holding this
 * type, such as updateWith, can change them. uniqueId, fullSync and metadataRef never change after
 * construction.
 */
internal class TableMetadataImpl(
    override var fieldsBlob: FormFieldsBlob?,
    override var key1Blob: FormKeyBlob?,
    override var key2Blob: FormKeyBlob?,
    override var recordNameTemplate: FormRecordNameTemplate?,
    override val uniqueId: String,
    override var serverId: String?,
    override var xmlPath: String?,
    override var name: String,
    override var sort1: String?,
    override var sort2: String?,
    override var sort1Order: Int?,
    override var sort2Order: Int?,
    override val fullSync: Boolean,
    override val metadataRef: String?,
    override var dataRef: String?,
    override var deltaLink: String?,
    private val requestExecutor: RepositoryRequestExecutor
) : TableMetadataInternal {

    /**
     * Each blob parameter defaults to a wrapper around the object's raw blob and stays null when
     * that raw value is null. A missing uniqueId or name becomes an empty string. If no executor
     * is passed, a new RepositoryRequestExecutorImpl is built from fieldResolver, which defaults
     * to null.
     */
    constructor(
        tableMetadataObject: TableMetadataObject,
        fieldsBlob: FormFieldsBlob? = tableMetadataObject.fieldsBlob?.let { FormFieldsBlobImpl(it) },
        key1Blob: FormKeyBlob? = tableMetadataObject.key1Blob?.let { FormKeyBlobImpl(it) },
        key2Blob: FormKeyBlob? = tableMetadataObject.key2Blob?.let { FormKeyBlobImpl(it) },
        recordNameTemplate: FormRecordNameTemplate? = tableMetadataObject.recordNameTemplate?.let { FormRecordNameTemplateImpl(it) },
        fieldResolver: FieldResolver? = null,
        requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(fieldResolver)
    ) : this(
        fieldsBlob,
        key1Blob,
        key2Blob,
        recordNameTemplate,
        tableMetadataObject.uniqueId ?: "",
        tableMetadataObject.serverId,
        tableMetadataObject.xmlPath,
        tableMetadataObject.name ?: "",
        tableMetadataObject.sort1,
        tableMetadataObject.sort2,
        tableMetadataObject.sort1Order,
        tableMetadataObject.sort2Order,
        tableMetadataObject.fullSync,
        tableMetadataObject.metadataRef,
        tableMetadataObject.dataRef,
        tableMetadataObject.deltaLink,
        requestExecutor
    )

    override val internal: Internal<TableMetadataInternal> = Internal(this)

    /**
     * Unlike the object constructor, this always builds every blob wrapper, even when the source
     * blob is null, so the copy never has a null blob property. The executor instance is shared,
     * not recreated.
     */
    override fun duplicate(): TableMetadata = TableMetadataImpl(
        fieldsBlob = FormFieldsBlobImpl(this.fieldsBlob?.fields),
        key1Blob = FormKeyBlobImpl(this.key1Blob?.keys),
        key2Blob = FormKeyBlobImpl(this.key2Blob?.keys),
        recordNameTemplate = FormRecordNameTemplateImpl(this.recordNameTemplate?.template),
        uniqueId = uniqueId,
        serverId = serverId,
        xmlPath = xmlPath,
        name = name,
        sort1 = sort1,
        sort2 = sort2,
        sort1Order = sort1Order,
        sort2Order = sort2Order,
        fullSync = fullSync,
        metadataRef = metadataRef,
        dataRef = dataRef,
        deltaLink = deltaLink,
        requestExecutor = requestExecutor
    )

    /**
     * Runs the repository query on every read, so two reads query twice and can differ if the
     * store changed between them. A null result becomes an empty list.
     */
    override val tableRecords: List<TableRecord>
        get() = requestExecutor.execute(TableRecordRepository::class) { repository ->
            repository.findAllBy(uniqueId)
        }.orEmpty()

    /**
     * Blobs appear as their string forms, or as null when the blob is absent.
     */
    override fun toDisplayableValues(): Map<String, Any?> = mapOf(
        "uniqueId" to uniqueId,
        "serverId" to serverId,
        "xmlPath" to xmlPath,
        "name" to name,
        "fieldsBlob" to fieldsBlob?.fieldsBlobString,
        "key1Blob" to key1Blob?.keyBlobString,
        "key2Blob" to key2Blob?.keyBlobString,
        "recordNameTemplate" to recordNameTemplate?.recordNameTemplateString,
        "sort1" to sort1,
        "sort2" to sort2,
        "sort1Order" to sort1Order,
        "sort2Order" to sort2Order,
        "fullSync" to fullSync,
        "metadataRef" to metadataRef,
        "dataRef" to dataRef,
        "deltaLink" to deltaLink,
    )

    /**
     * Overwrites the keys, template, sorts, xmlPath, serverId and fields from the item, building
     * each blob wrapper afresh even when the item's value is null. uniqueId, fullSync,
     * metadataRef, dataRef and deltaLink are left unchanged.
     */
    override fun updateWith(item: WorkerTableMetadataItem) {
        key1Blob = FormKeyBlobImpl(item.primaryKeys)
        key2Blob = FormKeyBlobImpl(item.secondaryKeys)
        recordNameTemplate = FormRecordNameTemplateImpl(item.recordNameTemplate)

        sort1 = item.sort1
        sort2 = item.sort2

        sort1Order = item.sort1Order
        sort2Order = item.sort2Order

        xmlPath = item.xmlPath
        serverId = item.serverId
        // A null item name keeps the current name, because name is non-null.
        item.name?.let { name = it }
        fieldsBlob = FormFieldsBlobImpl(item.fieldsBlob)
    }
}
