/*
 * Adds a find-or-create path on top of the default table record repository and leaves the building
 * of new records to subclasses. findOrCreateByServerId looks up a record by server id. When none
 * exists, it makes a random unique id and hands it, with the metadata, to create.
 */
package com.calvera.lib.formengine.model.database.repository.tableRecord

import android.content.Context

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.dao.TableMetadataObjectDao
import com.calvera.lib.formengine.model.database.dao.TableMetadataObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.TableRecordObjectDao
import com.calvera.lib.formengine.model.database.dao.TableRecordObjectDaoImpl
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver

import java.util.UUID

/**
 * context has no default and is passed by name, so the parent's form and form-record factories
 * keep their defaults.
 */
abstract class TableRecordRepositoryStorable(
    databaseState: DatabaseState,
    tableRecordDao: TableRecordObjectDao = TableRecordObjectDaoImpl(databaseState),
    tableMetadataDao: TableMetadataObjectDao = TableMetadataObjectDaoImpl(databaseState),
    fieldResolver: FieldResolver? = null,
    requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(fieldResolver),
    context: Context
) : TableRecordRepositoryImpl(
    databaseState, tableRecordDao, tableMetadataDao, fieldResolver, requestExecutor, context = context
) {

    abstract fun create(
        recordUniqueId: String,
        tableMetadata: TableMetadata
    ) : TableRecord

    fun findOrCreateByServerId(serverId: Int, tableMetadata: TableMetadata) : TableRecord {
        return findFirstByServerId(serverId) ?: run {
            // A random UUID string becomes the new record's unique id; the server id itself is not
            // passed to create.
            val recordUniqueId = UUID.randomUUID().toString()
            create(recordUniqueId, tableMetadata)
        }
    }

}
