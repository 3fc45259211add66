/*
 * Draft version of the form record repository, backed by TableRecordRepositoryDraft unless another
 * table record repository is injected. create builds a table record under a given or generated id,
 * wraps it in a form record from the factory and synchronizes it. update merges new field values
 * and keeps the record flagged as a draft, while save marks it final with the submission result.
 * Each operation calls data.tableRecordResolver.resolveTableRecord on the form record first and
 * synchronizeObjects after it.
 */
package com.calvera.lib.formengine.model.database.repository.formRecord.presentations

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryData
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryStorable
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryStorable
import com.calvera.lib.formengine.model.database.repository.tableRecord.presentation.TableRecordRepositoryDraft
import com.calvera.lib.formengine.model.handler.error.FormRecordErrorType
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactory
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactoryImpl
import java.util.Date

/**
 * Draft form record repository.
 */
class FormRecordRepositoryDraft(
    data: FormRecordRepositoryData,
    requestExecutor: RepositoryRequestExecutor,
    formRecordFactory: FormRecordFactory = FormRecordFactoryImpl(data.fieldResolver, requestExecutor),
    private val tableRecordRepository: TableRecordRepositoryStorable = TableRecordRepositoryDraft(
        databaseState = data.databaseState, tableRecordDao = data.tableRecordObjectDao,
        tableMetadataDao = data.tableMetadataObjectDao,
        fieldResolver = data.fieldResolver, requestExecutor = requestExecutor, context = data.context
    )
) : FormRecordRepositoryStorable(data, requestExecutor, formRecordFactory) {

    override fun create(form: Form, recordId: String?): FormRecordInternal {
        // A caller-supplied id is used unchanged. Only a null recordId falls back to a generated
        // id, and the same id keys the table record created next.
        val id = recordId ?: AppHelpers.randomUuidString("UUID.randomUUID().toString()")

        val tableRecord = tableRecordRepository.create(id, form.table)
        // The factory receives the table record just created, so both records are tied to the id
        // above. The third argument is passed as true here.
        val formRecord = formRecordFactory.createFormRecord(form, tableRecord, true)
        data.tableRecordResolver.resolveTableRecord(formRecord)
        synchronizeObjects(formRecord)
        return formRecord
    }

    /**
     * Saves form record with the result of its submission.
     * @param record Form record to be saved.
     * @param serverId Record identification in server.
     * @param errorType Error type in submission.
     */
    override fun save(record: FormRecordInternal, serverId: Int?, errorType: FormRecordErrorType?) {
        record.lastModificationDate = Date()

        record.formHash = record.form.serverHash

        record.errorType = errorType

        record.tableRecord.serverId = serverId

        // Saving ends the draft state. A later non-empty update sets it back to true.
        record.isDraft = false

        data.tableRecordResolver.resolveTableRecord(record)

        // The record counts as synchronized only when the server returns an id and reports no
        // error. For example, serverId 42 with a null errorType gives true, while a null serverId
        // or any errorType gives false. The flag is set just before synchronizeObjects, so that
        // call sees its final value.
        record.isSynchronized = serverId != null && errorType == null
        synchronizeObjects(record)
    }

    /**
     * Update form record values.
     * @param record Record to be updated.
     * @param fieldRecords New values in record.
     * @param isSynchronized Whether the record is synchronized.
     */
    override fun update(
        record: FormRecordInternal,
        fieldRecords: List<FormFieldRecord>,
        isSynchronized: Boolean
    ) {
        // With an empty list the record is left entirely untouched: no flag, date or hash changes,
        // and nothing is synchronized.
        if (fieldRecords.isEmpty()) {
            return
        }

        for (field in fieldRecords) {
            // Fields without fieldXmlInfo are skipped. Entries that share a key overwrite earlier
            // ones, so the last one in the list wins.
            field.fieldXmlInfo?.let {
                record.valuesInternal[it] = field
            }
        }

        record.isSynchronized = isSynchronized
        // Any non-empty update puts the record back into the draft state, even after a save.
        record.isDraft = true
        record.lastModificationDate = Date()
        record.formHash = record.form.serverHash

        data.tableRecordResolver.resolveTableRecord(record)

        synchronizeObjects(record)
    }

}
