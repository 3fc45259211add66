package com.calvera.lib.formengine.model.database.repository.formRecord

import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.form.FormFieldObject
import com.calvera.lib.formengine.model.form.FormFieldRecordObject
import com.calvera.lib.formengine.model.form.FormRecordObject
import com.calvera.lib.formengine.model.handler.error.FormRecordErrorType
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactory

import java.util.UUID

/**
 * @suppress
 *
 * Implementation for [FormRecord]s supposed to be **stored** in database, thus having [FormRecordErrorType] information, are retrievable **with
 * a specific identifier**, and **having [FormFieldRecordObject]s** to keep information about **entered values**
 *
 * **Storable** means that information about last edition date, whether or not the [FormRecord] is synchronised, its FormHash content, or
 * potential errors encountered at creation, are stored in database.
 *
 * @see FormRecordRepositoryInteractive
 * @see FormRecordRepositoryDraft
 * @see FormRecordRepositoryImpl
 */
abstract class FormRecordRepositoryStorable(
    data: FormRecordRepositoryData,
    requestExecutor: RepositoryRequestExecutor,
    formRecordFactory: FormRecordFactory
) : FormRecordRepositoryImpl(
    data = data,
    requestExecutor = requestExecutor,
    formRecordFactory = formRecordFactory
) {

    /**
     * A null recordId is replaced by a fresh random UUID before the lookup, so the search runs
     * with an id nobody passed in.
     */
    fun find(form: Form, recordId: String?): FormRecordInternal? {
        val record = findFirstRecord(
            form = form,
            recordId = recordId ?: UUID.randomUUID().toString()
        )
        // The safe cast yields null when the record's internal instance is not a
        // FormRecordInternal, which findOrCreate treats the same as a missing record.
        return record?.internal?.instance as? FormRecordInternal
    }

    fun findOrCreate(form: Form, recordId: String?): FormRecordInternal {
        // The id is generated once so that find and create use the same value. Passing null to
        // both would give each its own random UUID, and the created record would not carry the id
        // that was looked up.
        val id = recordId ?: UUID.randomUUID().toString()
        return find(form = form, recordId = id) ?: create(form = form, recordId = id)
    }

    /**
     * Subclasses decide how a new record is built and what save and update write; only the lookup
     * and the synchronisation below are shared.
     */
    abstract fun create(form: Form, recordId: String?): FormRecordInternal

    abstract fun save(
        record: FormRecordInternal,
        serverId: Int? = null,
        errorType: FormRecordErrorType? = null
    )

    abstract fun update(
        record: FormRecordInternal,
        fieldRecords: List<FormFieldRecord>,
        isSynchronized: Boolean = false
    )

    /**
     * Synchronises modifications of modified [FormRecord].
     */
    fun synchronizeObjects(record: FormRecordInternal) {
        val form = record.form
        val tableRecord = record.tableRecord

        // The table record object is looked up, or created, under the in-memory table record's
        // uniqueId. Its metadata is looked up again and assigned even when the lookup returns
        // null, which clears the link.
        val tableRecordObject = data.tableRecordObjectDao.findFirstBy(identifier = record.tableRecord.uniqueId) ?: data.tableRecordObjectDao.create(identifier = record.tableRecord.uniqueId)
        tableRecordObject.tableMetadata = data.tableMetadataObjectDao.findFirstById(uniqueId = record.tableRecord.tableMetadata.uniqueId)
        tableRecordObject.serverId = record.tableRecord.serverId
        tableRecordObject.key1 = tableRecord.key1?.valuesString
        tableRecordObject.key2 = tableRecord.key2?.valuesString
        tableRecordObject.name = tableRecord.name?.nameValue
        tableRecordObject.sort1 = tableRecord.sort1?.valueString
        tableRecordObject.sort2 = tableRecord.sort2?.valueString
        tableRecordObject.blob = tableRecord.blob?.valuesString

        // The record object is keyed by record id and form id together, so the same record id
        // under another form yields a separate object.
        val recordObject = findOrCreateRecordObject(form = form, recordId = record.uniqueId)
        recordObject.isDraft = record.isDraft
        recordObject.creationDate = record.creationDate
        recordObject.lastModificationDate = record.lastModificationDate
        recordObject.isSynchronized = record.isSynchronized
        recordObject.formHash = record.formHash
        recordObject.errorType = record.errorType
        recordObject.tableRecord = tableRecordObject

        // Field records are matched to the form's field objects through the xmlInfo string. A
        // field record with no xmlInfo, or with an xmlInfo the form does not define, is not
        // written.
        val fieldObjects: Map<String, FormFieldObject> = fieldObjectsMapping(form = form)

        record.valuesInternal.all.forEach { fieldRecord ->
            fieldRecord.fieldXmlInfo?.let { xmlInfo ->
                fieldObjects[xmlInfo]?.let { fieldObject ->
                    createOrUpdateFieldRecordObject(fieldRecord, fieldObject, xmlInfo, record, recordObject)
                }
            }
        }
    }

    /**
     * A stored field record is found by record id and xmlInfo, or otherwise created with a random
     * UUID and linked to both the record object and the field object.
     */
    private fun createOrUpdateFieldRecordObject(fieldRecord: FormFieldRecord, fieldObject: FormFieldObject, xmlInfo: String, record: FormRecordInternal, recordObject: FormRecordObject) {
        var isNewFieldRecord = false

        val fieldRecordObject = data.formFieldRecordObjectDao.findFirstBy(recordId = record.uniqueId, fieldXmlInfo = xmlInfo) ?: run {
            isNewFieldRecord = true
            data.formFieldRecordObjectDao.create(identifier = UUID.randomUUID().toString(), recordObject = recordObject, fieldObject = fieldObject)
        }

        // The hard cast throws ClassCastException if the field's internal instance is not a
        // FormFieldInternal.
        val updatedValueAtRecord: String? = (fieldRecord.formField.internal.instance as FormFieldInternal).forStorage(record = fieldRecord)

        // The DAO update runs only for a newly created object or a changed storage value. For
        // example, a stored value "12" and a new value "12" skip the call, so hash, validity and
        // review flags are also left as stored.
        if (isNewFieldRecord || updatedValueAtRecord != fieldRecordObject.value) {
            data.formFieldRecordObjectDao.update(
                formFieldObject = fieldRecordObject,
                value = updatedValueAtRecord,
                fieldHash= fieldRecord.recordFieldHash,
                isValid = fieldRecord.isValid,
                needsToBeReviewed = fieldRecord.needsReview
            )
        }
    }

    private fun fieldObjectsMapping(form: Form): Map<String, FormFieldObject> {
        // Field objects with a null xmlInfo are dropped, and toMap keeps the last field object
        // when two share an xmlInfo.
        return data.formFieldObjectDao.findAllBy(formUniqueId = form.uniqueId).mapNotNull { fieldObject -> fieldObject.xmlInfo?.let { xmlInfo -> xmlInfo to fieldObject } }.toMap()
    }

    private fun findOrCreateRecordObject(form: Form, recordId: String): FormRecordObject {
        val formId = form.uniqueId
        return data.formRecordObjectDao.findFirstBy(identifier = recordId, formUniqueId = formId) ?: data.formRecordObjectDao.create(identifier = recordId, formUniqueId = formId)
    }
}
