/*
 * Reads and deletes stored form records through the DAOs in data and wraps each stored record
 * object into a FormRecord. Every lookup that returns records goes through createFormRecord. That
 * method makes sure the stored object has a table record object and then builds the FormRecord
 * with the record factory. Subclasses reuse these lookups and add the write side.
 */
package com.calvera.lib.formengine.model.database.repository.formRecord

import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.form.FormRecordObject
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormFactory
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormFactoryImpl
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactory
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactoryImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordImpl

import java.util.UUID

/**
 * By default the record factory gets the data's field resolver and the same request executor that
 * this repository hands to each TableRecordImpl, so records and their table records talk to the
 * database through one executor.
 */
open class FormRecordRepositoryImpl(
    val data: FormRecordRepositoryData,
    private val requestExecutor: RepositoryRequestExecutor,
    val formRecordFactory: FormRecordFactory = FormRecordFactoryImpl(
        customFieldResolver = data.fieldResolver,
        requestExecutor = requestExecutor
    ),
    private val formFactory: FormFactory = FormFactoryImpl()
) : FormRecordRepository {

    /**
     * Creates a new [FormRecord] instance
     */
    private fun createFormRecord(formRecordObject: FormRecordObject, form: Form): FormRecord {

        // A record object with no table record gets one here. It has a random UUID and the
        // metadata of the form's table, and it is written back onto formRecordObject, so later
        // calls for the same object reuse it instead of creating another.
        val tableRecordObject = formRecordObject.tableRecord ?: run {
            data.tableRecordObjectDao.create(identifier = UUID.randomUUID().toString()).apply {
                val tableUniqueId = form.table.uniqueId
                // The Error thrown here ends the whole lookup: one record whose form table has no
                // metadata makes findAllRecords and the other list methods fail rather than skip
                // that record.
                this.tableMetadata = data.tableMetadataObjectDao.findFirstById(uniqueId = tableUniqueId) ?: throw Error("TableMetadata not found for uniqueId: " + tableUniqueId)
                formRecordObject.tableRecord = this
            }
        }

        return formRecordFactory.createFormRecord(
            formRecordObject = formRecordObject,
            form = form,
            tableRecord = TableRecordImpl(
                tableRecordObject = tableRecordObject,
                requestExecutor=requestExecutor,
                context= data.context)
        )
    }

    /**
     * Throws an Error with the cannotFindFormRecord message when no stored object matches both the
     * record id and its form id.
     */
    override fun deleteRecord(formRecord: FormRecord) {
        val recordObject = data.formRecordObjectDao.findFirstBy(identifier = formRecord.uniqueId, formUniqueId = formRecord.form.uniqueId) ?: throw Error(CANNOT_FIND_FORM_RECORD)
        // The field records go before the record itself, because Realm does not let a deleted
        // object's fields be read, so the list could not be reached afterwards. Realm also
        // requires both deletions to run inside a write transaction.
        recordObject.fieldsRecords?.deleteAllFromRealm()
        recordObject.deleteFromRealm()
    }

    override fun findAllRecords(form: Form): List<FormRecord> {
        return data.formRecordObjectDao.findAllByForm(formUniqueId = form.uniqueId).map { recordObject -> createFormRecord(recordObject, form) }
    }

    override fun findAllRecordsBy(tableRecord: TableRecord): List<FormRecord> {
        // A table record can hold records of different forms, so each Form is rebuilt from its own
        // stored form object; records whose form is null are dropped by mapNotNull.
        return data.formRecordObjectDao.findAllByTable(tableRecordId = tableRecord.uniqueId).mapNotNull { recordObject ->
            recordObject.form?.let { createFormRecord(recordObject, formFactory.createForm(it, data.fieldResolver)) }
        }
    }

    override fun findAllRecordsToRecomputeNames(form: Form, recordNameTemplate: String?): List<FormRecord> {
        // The DAO query is already scoped by form id, and each result is still checked against the
        // given form's id, so any object whose form differs or is null is left out.
        return data.formRecordObjectDao.findAllToRecomputeNames(formUniqueId = form.uniqueId, recordNameTemplate = recordNameTemplate).mapNotNull { recordObject ->
            recordObject.takeIf { form.uniqueId == recordObject.form?.uniqueId }?.let { createFormRecord(it, form) }
        }
    }

    override fun findFirstRecord(form: Form, recordId: String): FormRecord? {
        return data.formRecordObjectDao.findFirstBy(identifier = recordId, formUniqueId = form.uniqueId)?.let { createFormRecord(it, form) }
    }

    private companion object {
        const val CANNOT_FIND_FORM_RECORD = "cannotFindFormRecord"
    }
}
