/*
 * Realm lookup of a single form section, using the realm handle that RealmDao builds from the
 * DatabaseState.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDao
import com.calvera.lib.formengine.model.form.FormSectionObject

internal class FormSectionObjectDaoImpl(databaseState: DatabaseState) : RealmDao(databaseState), FormSectionObjectDao {

    override fun findFirstBy(uniqueId: String): FormSectionObject? {
        // The argument is matched against the "id" field, not a "uniqueId" field. The result is
        // null when nothing matches.
        return realm.where(FormSectionObject::class.java).equalTo("id", uniqueId).findFirst()
    }

}
