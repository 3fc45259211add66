package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.form.TableRecordObject

/**
 * Contract for table records: creating them, listing them per metadata (optionally ordered), and
 * single lookups by id or server id, including a lookup-or-create.
 */
interface TableRecordObjectDao {

    fun create(identifier: String): TableRecordObject

    fun findAllBy(
        metadataId: String
    ): List<TableRecordObject>

    /**
     * Differs from findAllBy only in ordering the results by server id.
     */
    fun findAllSortedBy(
        metadataId: String
    ): List<TableRecordObject>

    fun findFirstBy(
        identifier: String
    ): TableRecordObject?

    fun findFirstByServerId(
        serverId: Int
    ): TableRecordObject?

    fun findFirstOrCreateBy(
        serverId: Int,
        tableId: String
    ): TableRecordObject
}
