/*
 * Declares the storage contract for table metadata: saving one entry, finding or creating one by
 * unique id, by metadata reference or from a builder link-table item, and listing all entries or
 * only those with a given fullSync flag.
 */
package com.calvera.lib.formengine.model.database.repository.tableMetadata

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkTableItem
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata

interface TableMetadataRepository {
    fun save(metadata: TableMetadata)

    fun findOrCreateBy(xmlPath: String, uniqueId: String, name: String, fullSync: Boolean): TableMetadata

    fun findOrCreateWith(item: FormBuilderLinkTableItem): TableMetadata

    fun findOrCreateBy(metadataRef: String, name: String): TableMetadata

    fun findAll(): List<TableMetadata>

    fun findAll(fullSync: Boolean): List<TableMetadata>
}
