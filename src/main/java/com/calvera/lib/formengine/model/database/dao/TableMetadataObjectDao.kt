/*
 * Contract for creating table metadata and looking it up, either all at once, by sync flag, or one
 * at a time by id, metadata reference or XML path.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.form.TableMetadataObject
import java.util.UUID

interface TableMetadataObjectDao {
    /**
     * Each call that omits uniqueId gets a fresh random UUID, so two calls never share that
     * default.
     */
    fun create(
        xmlPath: String?,
        name: String,
        fullSync: Boolean,
        uniqueId: String = UUID.randomUUID().toString(),
    ): TableMetadataObject

    fun findAll(): List<TableMetadataObject>

    fun findAll(fullSync: Boolean): List<TableMetadataObject>

    fun findFirstById(uniqueId: String): TableMetadataObject?

    fun findFirstByMetadataRef(metadataRef: String): TableMetadataObject?

    fun findFirstByXml(xmlPath: String): TableMetadataObject?
}
