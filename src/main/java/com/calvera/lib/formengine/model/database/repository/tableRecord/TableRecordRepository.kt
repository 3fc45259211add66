/*
 * Declares the storage contract for table records: saving one, creating or updating records from
 * builder items, and looking them up by metadata id (plain or sorted), by server id or by unique
 * id.
 */
package com.calvera.lib.formengine.model.database.repository.tableRecord

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkTableRecordItem
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord

interface TableRecordRepository {
    fun save(tableRecord: TableRecord)

    /**
     * Takes the builder's record items together with the table metadata they belong to.
     */
    fun createOrUpdateTableRecords(
        recordItems: List<FormBuilderLinkTableRecordItem>,
        tableMetadata: TableMetadata
    )

    fun findAllBy(metadataId: String): List<TableRecord>

    /**
     * Same key as findAllBy, but the result is sorted.
     */
    fun findAllSortedBy(metadataId: String): List<TableRecord>

    fun findFirstByServerId(serverId: Int): TableRecord?

    fun findFirstByUniqueId(uniqueId: String): TableRecord?
}
