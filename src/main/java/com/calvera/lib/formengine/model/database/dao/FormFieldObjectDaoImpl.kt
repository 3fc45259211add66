/*
 * Realm implementation of form field lookups, matching fields through their linked form's
 * uniqueId. findOrCreate and findFirstBy use the same xmlInfo-plus-form criteria, so a field made
 * by findOrCreate is found later by findFirstBy.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDao
import com.calvera.lib.formengine.model.database.wrapper.RealmResultWrapper
import com.calvera.lib.formengine.model.form.FormFieldObject
import com.calvera.lib.formengine.model.form.FormObject

import java.util.UUID

class FormFieldObjectDaoImpl(databaseState: DatabaseState) : RealmDao(databaseState), FormFieldObjectDao {

    override fun findFirstById(id: String): FormFieldObject? {
        return realm.where(FormFieldObject::class.java)
                .equalTo("id", id)
                .findFirst()
    }

    /**
     * Returns the existing field for this xmlInfo in this form. Otherwise it creates one with a
     * random UUID key and links it to the form with that uniqueId; if no such form exists, the new
     * field's form stays null. Creating needs an open write transaction.
     */
    override fun findOrCreate(xmlInfo: String, formUniqueId: String): FormFieldObject {
        return realm.where(FormFieldObject::class.java)
                       .equalTo("xmlInfo", xmlInfo)
                       .equalTo("form.uniqueId", formUniqueId)
                       .findFirst()
               ?: realm.createObject(FormFieldObject::class.java, UUID.randomUUID().toString())
                       .apply {
                           this.xmlInfo = xmlInfo
                           this.form = realm.where(FormObject::class.java)
                                   .equalTo("uniqueId", formUniqueId)
                                   .findFirst()
                       }
    }

    /**
     * Matches through the form link and gives an empty list when the form has no fields.
     */
    override fun findAllBy(formUniqueId: String): List<FormFieldObject> {
        val result = realm
                .where(FormFieldObject::class.java)
                .equalTo("form.uniqueId", formUniqueId)
                .findAll()
        return RealmResultWrapper(result)
    }

    override fun findFirstBy(xmlInfo: String, formUniqueId: String): FormFieldObject? {
        return realm.where(FormFieldObject::class.java)
                .equalTo("form.uniqueId", formUniqueId)
                .equalTo("xmlInfo", xmlInfo)
                .findFirst()
    }
}
