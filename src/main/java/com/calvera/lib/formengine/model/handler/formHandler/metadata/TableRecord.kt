package com.calvera.lib.formengine.model.handler.formHandler.metadata

import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.Internal
import com.calvera.lib.formengine.model.handler.formHandler.metadata.fields.FormFieldsBlobValues
import com.calvera.lib.formengine.model.handler.formHandler.metadata.key.FormKeyBlobValues
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameValue
import com.calvera.lib.formengine.model.handler.formHandler.metadata.sort.FormSortValues

/**
 * Holds information about a specific form record.
 * TableRecord is the link between the back-end / template level, which is handled by the TableMetadata
 * and the various content records which can be either saved or currently input by the user, which are managed by FormRecords.
 */
interface TableRecord {
    /**
     * Generated on the device; the secondary constructor in TableRecordImpl falls back to a random
     * UUID when none is supplied.
     */
    var uniqueId: String // Local unique ID
    var tableMetadata: TableMetadata

    /**
     * Int here, while TableMetadata.serverId is a String, so the two are not directly comparable.
     */
    var serverId: Int?
    var name: FormRecordNameValue?
    var key1: FormKeyBlobValues?
    var key2: FormKeyBlobValues?
    var sort1: FormSortValues?
    var sort2: FormSortValues?
    var isDeprecated: Boolean
    var blob: FormFieldsBlobValues?

    var formRecords: MutableList<FormRecord>

    /**
     * Covariant, so implementations may expose a narrower type such as
     * Internal<TableRecordInternal>.
     */
    val internal: Internal<out TableRecord>

    /**
     * Flat map of field names to printable values, for display or debugging.
     */
    fun toDisplayableValues(): Map<String, Any?>
}
