/*
 * Contract for writing server rows into table records and moving stored records onto changed table
 * metadata.
 */
package com.calvera.lib.formengine.model.builder.updater

import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

interface TableRecordUpdater {
    var repositoriesContainer: RepositoriesContainer?

    fun createOrUpdateTableRecords(metadata: TableMetadata, values: List<Map<String, Any?>?>)

    /**
     * Brings records built from the old metadata in line with the updated definition.
     */
    fun updateMetadata(oldTableMetadata: TableMetadata, updatedTableMetadata: TableMetadata)

    /**
     * Rebuilds one record's blob from a row of values and saves it.
     */
    fun updateTableRecord(tableRecord: TableRecord, values: Map<String, Any?>)
}
