/*
 * Interactive version of the form record repository, backed by TableRecordRepositoryInteractive
 * unless another table record repository is injected. It creates, saves and updates form records
 * and synchronizes them after every step, and it never touches isDraft. Each method resolves the
 * table record from the form record before calling synchronizeObjects.
 */
package com.calvera.lib.formengine.model.database.repository.formRecord.presentations

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryData
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryStorable
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryStorable
import com.calvera.lib.formengine.model.database.repository.tableRecord.presentation.TableRecordRepositoryInteractive
import com.calvera.lib.formengine.model.handler.error.FormRecordErrorType
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactory
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactoryImpl
import java.util.Date

/**
 * Interactive form record repository.
 */
class FormRecordRepositoryInteractive(
    data: FormRecordRepositoryData,
    requestExecutor: RepositoryRequestExecutor,
    formRecordFactory: FormRecordFactory = FormRecordFactoryImpl(
        data.fieldResolver,
        requestExecutor
    ),
    private val tableRecordRepository: TableRecordRepositoryStorable = TableRecordRepositoryInteractive(
        databaseState = data.databaseState, tableRecordDao = data.tableRecordObjectDao,
        tableMetadataDao = data.tableMetadataObjectDao,
        fieldResolver = data.fieldResolver, requestExecutor = requestExecutor, context = data.context
    )
) : FormRecordRepositoryStorable(data, requestExecutor, formRecordFactory) {

    override fun create(form: Form, recordId: String?): FormRecordInternal {
        // Only a null recordId triggers generation. The resulting id is used both for the table
        // record and as the form record's uniqueId.
        val id = recordId ?: AppHelpers.randomUuidString("UUID.randomUUID().toString()")

        val tableRecord = tableRecordRepository.create(id, form.table)
        // uniqueId is passed explicitly, so the form record carries the same id as its table
        // record.
        val formRecord = formRecordFactory.createFormRecord(form, tableRecord, uniqueId = id)
        data.tableRecordResolver.resolveTableRecord(formRecord)
        synchronizeObjects(formRecord)
        return formRecord
    }

    override fun save(record: FormRecordInternal, serverId: Int?, errorType: FormRecordErrorType?) {
        record.lastModificationDate = Date()

        record.formHash = record.form.serverHash

        record.errorType = errorType

        record.tableRecord.serverId = serverId

        data.tableRecordResolver.resolveTableRecord(record)

        // True only for a server id with no error. For example, serverId 7 with a null errorType
        // gives true, and a null serverId or any errorType gives false. The flag is assigned right
        // before synchronizeObjects so that call sees it.
        record.isSynchronized = serverId != null && errorType == null
        synchronizeObjects(record)
    }

    override fun update(
        record: FormRecordInternal,
        fieldRecords: List<FormFieldRecord>,
        isSynchronized: Boolean
    ) {
        // An empty list returns early: the date, hash and synchronization flag keep their old
        // values and nothing is synchronized.
        if (fieldRecords.isEmpty()) {
            return
        }

        for (field in fieldRecords) {
            // Fields lacking fieldXmlInfo are dropped. For a repeated key, the later list entry
            // replaces the earlier one.
            field.fieldXmlInfo?.let {
                record.valuesInternal[it] = field
            }
        }

        record.isSynchronized = isSynchronized
        record.lastModificationDate = Date()

        // The hash is refreshed from the form's current serverHash on every non-empty update.
        record.formHash = record.form.serverHash

        data.tableRecordResolver.resolveTableRecord(record)

        synchronizeObjects(record)
    }

}
