/*
 * Creates form field set objects in Realm under the given primary key.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDao
import com.calvera.lib.formengine.model.form.FormFieldSetObject

class FormFieldSetObjectDaoImpl(databaseState: DatabaseState) : RealmDao(databaseState),
                                                                FormFieldSetObjectDao {

    /**
     * Without an id argument, the interface default supplies a random UUID; an id that already
     * exists makes Realm throw.
     */
    override fun create(id: String): FormFieldSetObject {
        return this.realm.createObject(FormFieldSetObject::class.java, id)
    }
}
