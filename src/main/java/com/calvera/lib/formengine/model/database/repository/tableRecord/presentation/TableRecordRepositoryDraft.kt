/*
 * Creates table records by asking the record DAO for a new record object and attaching the stored
 * metadata row that matches the given metadata's uniqueId. The constructor builds default DAOs, an
 * executor and a context, and hands them all to TableRecordRepositoryStorable. create then reads
 * tableRecordDao, tableMetadataDao and requestExecutor from there and uses this class's own
 * context.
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
 * Default arguments are evaluated left to right. The default requestExecutor is therefore built
 * from whatever fieldResolver was passed, which may be null. When no context is given, it is read
 * from FormEngineImpl.instance each time this constructor runs.
 */
class TableRecordRepositoryDraft(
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
            // The lookup uses the metadata's uniqueId rather than the passed object. A missing row
            // throws kotlin.Error, which a catch of Exception alone will not stop. By then the
            // record object from the previous step has already been created.
            tableMetadataDao.findFirstById(it) ?: throw Error("TableMetadata not found for uniqueId: $it")
        }
        tableRecordObject.tableMetadata = tableMetadataObject
        return TableRecordImpl(tableRecordObject, requestExecutor, context)
    }
}
