/*
 * Compares two table metadata snapshots and collects a MetadataField entry for each changed key
 * list, record-name template or sort column, in a fixed order. It also checks a record's blob keys
 * against the metadata's field list. Both methods keep no state and read only their arguments.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata

import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordInternal.MetadataField

class MetadataDiffImpl : MetadataDiff {
    override fun getChangedMetadata(
        oldTableMetadata: TableMetadata,
        updatedTableMetadata: TableMetadata
    ): List<MetadataField> = mutableListOf<MetadataField>().apply {

        // Key lists are sorted before comparison, so a reorder alone is not a change. A null blob
        // against an empty key list still counts as changed.
        if (oldTableMetadata.key1Blob?.keys?.sorted() != updatedTableMetadata.key1Blob?.keys?.sorted()) {
            add(MetadataField.KEY1)
        }
        if (oldTableMetadata.key2Blob?.keys?.sorted() != updatedTableMetadata.key2Blob?.keys?.sorted()) {
            add(MetadataField.KEY2)
        }
        if (oldTableMetadata.recordNameTemplate?.template != updatedTableMetadata.recordNameTemplate?.template) {
            add(MetadataField.RECORD_NAME)
        }
        if (oldTableMetadata.sort1 != updatedTableMetadata.sort1) {
            add(MetadataField.SORT1)
        }
        if (oldTableMetadata.sort2 != updatedTableMetadata.sort2) {
            add(MetadataField.SORT2)
        }
    }

    /**
     * Worked examples: blob keys {a, b} with fields [a, c] give true, because c is missing. Both
     * sides null or empty give false. Keys present with no fields give true.
     */
    override fun hasBlobValuesAdded(tableRecord: TableRecord, tableMetadata: TableMetadata): Boolean = with(tableRecord) {
        val recordFieldErrors = this.blob?.values?.keys
        val metadataFieldsErrors = tableMetadata.fieldsBlob?.fields

        // True when only one side has entries, or when both have entries and the record lacks some metadata fields
        return@with (recordFieldErrors?.isNotEmpty() == true || metadataFieldsErrors?.isNotEmpty() == true)
                && (recordFieldErrors.isNullOrEmpty()
                || metadataFieldsErrors.isNullOrEmpty()
                || !recordFieldErrors.containsAll(metadataFieldsErrors))
    }
}
