/*
 * Redeclares the properties of TableMetadata as var so code in this module can write them. It adds
 * two operations: producing another TableMetadata from this one, and updating it from a worker
 * item.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata

import com.calvera.lib.formengine.model.handler.formHandler.metadata.fields.FormFieldsBlob
import com.calvera.lib.formengine.model.handler.formHandler.metadata.key.FormKeyBlob
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameTemplate
import com.calvera.lib.formengine.model.worker.item.WorkerTableMetadataItem

internal interface TableMetadataInternal : TableMetadata {
    override var recordNameTemplate: FormRecordNameTemplate?

    override var name: String
    /**
     * The metadata's server id is a String, while TableRecord.serverId is an Int.
     */
    override var serverId: String?
    override var dataRef: String?
    override var key1Blob: FormKeyBlob?
    override var key2Blob: FormKeyBlob?
    override var sort1: String?
    override var sort2: String?
    override var sort1Order: Int?
    override var sort2Order: Int?
    override var fieldsBlob: FormFieldsBlob?
    override var xmlPath: String?

    fun duplicate(): TableMetadata
    /**
     * Takes its values from a WorkerTableMetadataItem produced by the worker layer.
     */
    fun updateWith(item: WorkerTableMetadataItem)
}
