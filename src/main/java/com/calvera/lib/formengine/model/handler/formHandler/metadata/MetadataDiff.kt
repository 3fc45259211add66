/*
 * Contract for listing which metadata fields differ between two table metadata snapshots, and for
 * checking a table record's blob against a metadata's field list.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata

import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordInternal.MetadataField

interface MetadataDiff {
    fun getChangedMetadata(
        oldTableMetadata: TableMetadata,
        updatedTableMetadata: TableMetadata
    ): List<MetadataField>

    fun hasBlobValuesAdded(
        tableRecord: TableRecord,
        tableMetadata: TableMetadata
    ): Boolean
}
