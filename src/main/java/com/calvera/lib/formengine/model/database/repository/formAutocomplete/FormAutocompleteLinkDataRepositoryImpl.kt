/*
 * Keeps autocomplete record links, keyed by a table info string and a record id, in step with
 * stored link objects reached through a DAO. Reads wrap each stored object in a
 * FormAutocompleteLinkDataImpl. findOrCreate reuses an existing link or builds a new one without
 * calling the DAO. save is the step that creates a stored object when one is missing, then copies
 * the name and a fresh timestamp onto it.
 */
package com.calvera.lib.formengine.model.database.repository.formAutocomplete

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.dao.FormAutocompleteLinkDataObjectDao
import com.calvera.lib.formengine.model.database.dao.FormAutocompleteLinkDataObjectDaoImpl
import com.calvera.lib.formengine.model.form.FormAutocompleteLinkDataObject
import com.calvera.lib.formengine.model.handler.formHandler.autocomplete.FormAutocompleteLinkData
import com.calvera.lib.formengine.model.handler.formHandler.autocomplete.FormAutocompleteLinkDataImpl
import java.util.Date

class FormAutocompleteLinkDataRepositoryImpl(
    databaseState: DatabaseState,
    private val formAutocompleteLinkDataObjectDao: FormAutocompleteLinkDataObjectDao =
        FormAutocompleteLinkDataObjectDaoImpl(databaseState)
) : FormAutocompleteLinkDataRepository {


    /**
     * Will return, or create then return, a recordLink associated to the provided
     * ID Selection. This record will have the given :
     * - groupId
     * - id
     * but no name or timestamp (the caller will have to set them according its
     * own needs).
     *
     * This function can be used to compute a record link from any selectable Id.
     */
    private fun findOrCreateObject(
        groupId: String,
        id: Int,
    ): FormAutocompleteLinkDataObject {
        val recordObject: FormAutocompleteLinkDataObject? =
            formAutocompleteLinkDataObjectDao.findFirstBy(
                groupId,
                id
            )
        if (recordObject != null) {
            return recordObject
        }

        return formAutocompleteLinkDataObjectDao.create(
            groupId,
            id
        )
    }

    override fun delete(data: List<FormAutocompleteLinkData>) {
        // Links with no stored object are dropped by mapNotNull, so the DAO gets one batch delete
        // holding only the objects it found; an empty input gives an empty batch.
        val objectRecords: List<FormAutocompleteLinkDataObject> =
            data.mapNotNull { recordLink ->
                formAutocompleteLinkDataObjectDao.findFirstBy(
                    recordLink.tableXmlInfo,
                    recordLink.recordId
                )
            }

        formAutocompleteLinkDataObjectDao.delete(objectRecords)
    }

    override fun findAllOlderThan(date: Date): List<FormAutocompleteLinkData> =
        formAutocompleteLinkDataObjectDao.findAllOlderThan(date).map {
            FormAutocompleteLinkDataImpl(
                it
            )
        }

    override fun findFirstBy(
        tableXmlInfo: String,
        recordId: Int,
    ): FormAutocompleteLinkData? {
        formAutocompleteLinkDataObjectDao.findFirstBy(
            tableXmlInfo,
            recordId
        )?.let {
            return FormAutocompleteLinkDataImpl(it)
        }

        return null
    }

    override fun findOrCreate(
        tableXmlInfo: String,
        recordId: Int,
        recordName: String,
    ): FormAutocompleteLinkData {

        val recordLink: FormAutocompleteLinkData? = findFirstBy(
            tableXmlInfo,
            recordId
        )
        return if (recordLink != null) {
            // An existing link gets the caller's name written onto it here, but this method makes
            // no DAO call to store that change.
            recordLink.recordName = recordName
            recordLink
        } else {
            // No stored object is created here; a new link reaches the DAO only when it is passed
            // to save.
            FormAutocompleteLinkDataImpl(
                tableXmlInfo,
                recordId,
                recordName
            )
        }
    }

    override fun save(dataRecords: List<FormAutocompleteLinkData>) {
        // Each link is matched to its stored object by the same key pair, and one is created when
        // absent, so saving the same link twice reuses one object.
        dataRecords.forEach { recordLink ->
            val recordObject: FormAutocompleteLinkDataObject =
                findOrCreateObject(
                    recordLink.tableXmlInfo,
                    recordLink.recordId
                )
            recordObject.recordName = recordLink.recordName

            // One Date is shared by the link and its object so both carry the same timestamp,
            // while each record in the batch gets its own Date.
            val now = Date()
            recordLink.timestamp = now
            recordObject.timestamp = now
        }
    }
}
