/*
 * Produces table records through the record DAO and links each one to the persisted metadata found
 * by uniqueId, then wraps it in a TableRecordImpl. Construction supplies DAO, executor and context
 * defaults and forwards them to TableRecordRepositoryStorable. create relies on the DAOs and
 * executor held there, plus this class's own context.
 */
package com.calvera.lib.formengine.model.database.repository.tableRecord.presentation

import android.content.Context
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.dao.TableMetadataObjectDao
import com.calvera.lib.formengine.model.database.dao.TableMetadataObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.TableRecordObjectDao
import com.calvera.lib.formengine.model.database.dao.TableRecordObjectDaoImpl
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryStorable
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordImpl
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver

/**
 * Parameters are defaulted in order. A DAO passed by the caller replaces the databaseState-based
 * default. The default executor uses the fieldResolver argument given just before it, which may be
 * null. The context falls back to the FormEngineImpl application context.
 */
class TableRecordRepositoryInteractive(
    databaseState: DatabaseState,
    tableRecordDao: TableRecordObjectDao = TableRecordObjectDaoImpl(databaseState),
    tableMetadataDao: TableMetadataObjectDao = TableMetadataObjectDaoImpl(databaseState),
    fieldResolver: FieldResolver? = null,
    requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(fieldResolver),
    private val context: Context = FormEngineImpl.instance.appContext,
) : TableRecordRepositoryStorable(
    databaseState,
    tableRecordDao,
    tableMetadataDao,
    fieldResolver,
    requestExecutor,
    context
) {
    override fun create(recordUniqueId: String, tableMetadata: TableMetadata): TableRecord {
        val tableRecordObject = tableRecordDao.create(recordUniqueId)
        val tableMetadataObject = tableMetadata.uniqueId.let {
            // findFirstById returning null ends create with an Error naming the missing uniqueId.
            // Code that catches only Exception will not handle it. The record object is created
            // before this lookup.
            tableMetadataDao.findFirstById(it) ?: throw Error("TableMetadata not found for uniqueId: $it")
        }
        // The record object keeps the DAO-loaded metadata instance, not the TableMetadata
        // argument. The wrapper then receives this repository's executor and context.
        tableRecordObject.tableMetadata = tableMetadataObject
        return TableRecordImpl(tableRecordObject, requestExecutor, context)
    }
}
