/*
 * Creates table records without any database work: create wraps the given id and metadata directly
 * in a TableRecordImpl. The constructor still accepts or builds DAOs and an executor and passes
 * them to TableRecordRepositoryStorable, where inherited operations can use them.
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
 * The metadata DAO is named tableMetadataRecordDao here but fills the same superclass slot as
 * tableMetadataDao in the other two repositories. Defaults are evaluated left to right, so the
 * executor default sees the fieldResolver given before it.
 */
class TableRecordRepositoryTransactional(
    databaseState: DatabaseState,
    tableRecordDao: TableRecordObjectDao = TableRecordObjectDaoImpl(databaseState),
    tableMetadataRecordDao: TableMetadataObjectDao = TableMetadataObjectDaoImpl(databaseState),
    fieldResolver: FieldResolver? = null,
    requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(fieldResolver),
    private val context: Context = FormEngineImpl.instance.appContext,
) : TableRecordRepositoryStorable(
    databaseState,
    tableRecordDao,
    tableMetadataRecordDao,
    fieldResolver,
    requestExecutor,
    context
) {
    override fun create(recordUniqueId: String, tableMetadata: TableMetadata): TableRecord {
        // No DAO call or metadata lookup happens, so an unknown uniqueId does not throw here. The
        // repository's requestExecutor is not passed, so TableRecordImpl is built without it.
        return TableRecordImpl(recordUniqueId, tableMetadata, context = context)
    }
}
