/*
 * Contract for reading link field data, filters, filter dependencies and filtered link records.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject

import io.realm.RealmQuery

/**
 * filterRecords takes a query built by the caller and narrows it to one data object's records.
 */
interface FormLinkFieldDao {

    /**
     * The implementation matches dataId against serverId.
     */
    fun linkData(dataId: String): FormLinkFieldDataObject?

    fun linkFilter(filterId: String): FormLinkFieldFilterObject?

    fun linkFilterDependency(tableXmlInfo: String): FormLinkFieldFilterDependencyObject?

    fun filterRecords(dataIdentifier: String, query: RealmQuery<FormLinkFieldRecordObject>): List<FormLinkFieldRecordObject>
}
