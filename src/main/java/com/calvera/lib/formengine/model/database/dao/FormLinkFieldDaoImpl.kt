/*
 * Realm implementation of link field lookups. Each single lookup returns the first match or null,
 * and filterRecords completes a query supplied by the caller.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDao
import com.calvera.lib.formengine.model.database.wrapper.RealmResultWrapper
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject

import io.realm.RealmQuery

class FormLinkFieldDaoImpl(databaseState: DatabaseState) : RealmDao(databaseState),
                                                           FormLinkFieldDao {

    /**
     * dataId is compared with serverId, while filterRecords compares dataIdentifier with the
     * linked data's id field.
     */
    override fun linkData(dataId: String): FormLinkFieldDataObject? {
        return realm.where(FormLinkFieldDataObject::class.java)
                .equalTo("serverId", dataId)
                .findFirst()
    }

    override fun linkFilter(filterId: String): FormLinkFieldFilterObject? {
        return realm.where(FormLinkFieldFilterObject::class.java)
                .equalTo("id", filterId)
                .findFirst()
    }

    /**
     * If several dependencies share a tableXmlInfo, only the first is returned.
     */
    override fun linkFilterDependency(tableXmlInfo: String): FormLinkFieldFilterDependencyObject? {
        return realm.where(FormLinkFieldFilterDependencyObject::class.java)
                .equalTo("tableXmlInfo", tableXmlInfo)
                .findFirst()
    }

    override fun filterRecords(dataIdentifier: String, query: RealmQuery<FormLinkFieldRecordObject>): List<FormLinkFieldRecordObject> {
        // The condition is added to the caller's query, so results also satisfy the caller's
        // earlier conditions, and the query passed in is itself extended.
        val result = query
                .equalTo("data.id", dataIdentifier)
                .findAll()
        return RealmResultWrapper(result)
    }

}
