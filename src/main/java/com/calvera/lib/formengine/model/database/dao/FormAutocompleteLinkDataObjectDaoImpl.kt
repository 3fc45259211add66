/*
 * Realm-backed store for autocomplete link objects, using the realm instance inherited from
 * RealmDao, which is built from the shared DatabaseState. Lookups return managed Realm objects or
 * RealmResultWrapper lists; create and delete change the database, so Realm requires them to run
 * inside a write transaction.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDao
import com.calvera.lib.formengine.model.database.wrapper.RealmResultWrapper
import com.calvera.lib.formengine.model.form.FormAutocompleteLinkDataObject

import java.util.Date
import java.util.UUID

class FormAutocompleteLinkDataObjectDaoImpl(databaseState: DatabaseState) : RealmDao(databaseState),
                                                                            FormAutocompleteLinkDataObjectDao {

    /**
     * Both conditions must hold; with several matches the first in result order is returned, with
     * none, null.
     */
    override fun findFirstBy(tableXmlInfo: String, recordId: Int): FormAutocompleteLinkDataObject? {
        return realm.where(FormAutocompleteLinkDataObject::class.java)
                .equalTo("tableXmlInfo", tableXmlInfo)
                .equalTo("recordId", recordId)
                .findFirst()
    }

    override fun create(tableXmlInfo: String, recordId: Int): FormAutocompleteLinkDataObject {
        // The primary key is a fresh random UUID, so repeated calls for the same table and record
        // create separate objects.
        return this.realm.createObject(FormAutocompleteLinkDataObject::class.java, UUID.randomUUID().toString())
                .apply {
                    this.tableXmlInfo = tableXmlInfo
                    this.recordId = recordId
                }
    }

    /**
     * Strict comparison: an object stamped exactly at date is left out.
     */
    override fun findAllOlderThan(date: Date): List<FormAutocompleteLinkDataObject> {
        val result = realm.where(FormAutocompleteLinkDataObject::class.java)
                .lessThan("timestamp", date)
                .findAll()
        return RealmResultWrapper(result)
    }

    override fun delete(formAutocompleteLinkDataObjects: List<FormAutocompleteLinkDataObject>) {
        formAutocompleteLinkDataObjects.forEach {
            // Each object must be managed and valid, and cannot be read after deletion.
            it.deleteFromRealm()
        }
    }
}
