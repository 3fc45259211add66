/*
 * Read contract for a form table's metadata: its field, key and record-name blobs, sort settings,
 * sync references and its records. deltaLink is the only property callers can reassign through
 * this type.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata

import com.calvera.lib.formengine.model.handler.formHandler.Internal
import com.calvera.lib.formengine.model.handler.formHandler.metadata.fields.FormFieldsBlob
import com.calvera.lib.formengine.model.handler.formHandler.metadata.key.FormKeyBlob
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameTemplate

interface TableMetadata {
    val internal: Internal<out TableMetadata>

    val tableRecords: List<TableRecord>

    val fieldsBlob: FormFieldsBlob?
    val key1Blob: FormKeyBlob?
    val key2Blob: FormKeyBlob?
    val recordNameTemplate: FormRecordNameTemplate?

    val uniqueId: String
    val serverId: String?
    val xmlPath: String?
    val name: String
    val sort1: String?
    val sort2: String?
    val sort1Order: Int?
    val sort2Order: Int?
    val fullSync: Boolean
    val metadataRef: String?
    val dataRef: String?

    var deltaLink: String?

    fun toDisplayableValues(): Map<String, Any?>
}
