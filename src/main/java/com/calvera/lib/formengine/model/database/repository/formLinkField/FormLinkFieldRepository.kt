/*
 * Declares the link-field lookups: a dependency check by table info, a filter and a data lookup by
 * id, and filtering a Realm record query into domain records.
 */
package com.calvera.lib.formengine.model.database.repository.formLinkField

import com.calvera.lib.formengine.model.fields.links.hardLegacy.FormLinkFieldData
import com.calvera.lib.formengine.model.fields.links.hardLegacy.FormLinkFieldFilter
import com.calvera.lib.formengine.model.fields.links.hardLegacy.FormLinkFieldRecord
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject

import io.realm.RealmQuery

internal interface FormLinkFieldRepository {

    /**
     * Returns a yes/no answer rather than the dependency itself.
     */
    fun assertLinkFilterDependency(tableXmlInfo: String): Boolean

    fun linkFilter(filterId: String): FormLinkFieldFilter?

    fun linkData(dataId: String): FormLinkFieldData?

    fun filterRecords(data: FormLinkFieldData, query: RealmQuery<FormLinkFieldRecordObject>): List<FormLinkFieldRecord>

}
