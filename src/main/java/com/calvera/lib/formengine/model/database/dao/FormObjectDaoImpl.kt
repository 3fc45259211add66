/*
 * Realm implementation of form lookups. List results come wrapped in RealmResultWrapper, so
 * despite the nullable return types they are never null, only possibly empty.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDao
import com.calvera.lib.formengine.model.database.wrapper.RealmResultWrapper
import com.calvera.lib.formengine.model.form.FormObject

class FormObjectDaoImpl(databaseState: DatabaseState) : RealmDao(databaseState),
                                                        FormObjectDao {

    override fun findAll(): List<FormObject>? {
        val result = realm.where(FormObject::class.java)
                .findAll()
        return RealmResultWrapper(result)
    }

    override fun findAllBy(uniqueIds: List<String>): List<FormObject>? {
        // Matches forms whose uniqueId is in the list; duplicate ids still yield each form once.
        val result = realm.where(FormObject::class.java)
                .`in`("uniqueId", uniqueIds.toTypedArray())
                .findAll()
        return RealmResultWrapper(result)
    }

    override fun findAllBy(tableMetadataUniqueId: String): List<FormObject>? {
        // Follows the tableMetadata link to compare its uniqueId.
        val result = realm.where(FormObject::class.java)
                .equalTo("tableMetadata.uniqueId", tableMetadataUniqueId)
                .findAll()
        return RealmResultWrapper(result)
    }

    override fun findFirstBy(uniqueId: String): FormObject? {
        return realm.where(FormObject::class.java)
                .equalTo("uniqueId", uniqueId)
                .findFirst()
    }

    override fun delete(formObject: FormObject) {
        // Removes only this form object; Realm does not delete linked objects with it, and a write
        // transaction is required.
        formObject.deleteFromRealm()
    }

    override fun update(formObject: FormObject, isSeen: Boolean) {
        // Writes directly to the managed object, so it also needs an open write transaction.
        formObject.isSeen = isSeen
    }
}
