/*
 * Transactional version of the form record repository, backed by
 * TableRecordRepositoryTransactional unless another table record repository is injected. create
 * and update only change the record in memory and resolve its table record, and synchronizeObjects
 * runs only in save. isModified tracks this: update sets it to true and save clears it.
 */
package com.calvera.lib.formengine.model.database.repository.formRecord.presentations

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryData
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryStorable
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryStorable
import com.calvera.lib.formengine.model.database.repository.tableRecord.presentation.TableRecordRepositoryTransactional
import com.calvera.lib.formengine.model.handler.error.FormRecordErrorType
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactory
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactoryImpl
import java.util.Date

/**
 * Transactional form record repository.
 */
class FormRecordRepositoryTransactional(
    data: FormRecordRepositoryData,
    requestExecutor: RepositoryRequestExecutor,
    formRecordFactory: FormRecordFactory = FormRecordFactoryImpl(data.fieldResolver, requestExecutor),
    private val tableRecordRepository: TableRecordRepositoryStorable = TableRecordRepositoryTransactional(
        databaseState = data.databaseState, tableRecordDao = data.tableRecordObjectDao,
        tableMetadataRecordDao = data.tableMetadataObjectDao,
        fieldResolver = data.fieldResolver, requestExecutor = requestExecutor, context = data.context
    )
) : FormRecordRepositoryStorable(data, requestExecutor, formRecordFactory) {

    /**
     * A null recordId is replaced by a generated id, which keys the new table record.
     */
    override fun create(form: Form, recordId: String?): FormRecordInternal {
        val id = recordId ?: AppHelpers.randomUuidString("UUID.randomUUID().toString()")

        val tableRecord = tableRecordRepository.create(id, form.table)
        // The new record is resolved but not synchronized; it is first synchronized when save is
        // called.
        val formRecord = formRecordFactory.createFormRecord(form, tableRecord)
        data.tableRecordResolver.resolveTableRecord(formRecord)
        return formRecord
    }

    override fun save(record: FormRecordInternal, serverId: Int?, errorType: FormRecordErrorType?) {
        record.lastModificationDate = Date()

        // Cleared here because save is the step that synchronizes the pending changes.
        record.isModified = false

        record.formHash = record.form.serverHash

        record.errorType = errorType

        record.tableRecord.serverId = serverId

        data.tableRecordResolver.resolveTableRecord(record)

        // Synchronized only when serverId is non-null and errorType is null. For example, serverId
        // 3 with no error gives true, and an errorType alone gives false.
        record.isSynchronized = serverId != null && errorType == null
        synchronizeObjects(record)
    }

    override fun update(
        record: FormRecordInternal,
        fieldRecords: List<FormFieldRecord>,
        isSynchronized: Boolean
    ) {
        // An empty list leaves the record unchanged, including isModified.
        if (fieldRecords.isEmpty()) {
            return
        }

        for (field in fieldRecords) {
            // Fields with null fieldXmlInfo are ignored. Duplicate keys keep the last entry.
            field.fieldXmlInfo?.let {
                record.valuesInternal[it] = field
            }
        }

        record.isSynchronized = isSynchronized
        // This marks unsynchronized edits. The date and hash are not refreshed here; save sets
        // them.
        record.isModified = true

        // Only resolution happens here. Nothing is synchronized until save.
        data.tableRecordResolver.resolveTableRecord(record)
    }

}
