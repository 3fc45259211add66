/*
 * Implements the link-field repository by passing each call to a DAO and wrapping the database
 * objects it returns in domain types through their constructors.
 */
package com.calvera.lib.formengine.model.database.repository.formLinkField

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.dao.FormLinkFieldDao
import com.calvera.lib.formengine.model.database.dao.FormLinkFieldDaoImpl
import com.calvera.lib.formengine.model.fields.links.hardLegacy.FormLinkFieldData
import com.calvera.lib.formengine.model.fields.links.hardLegacy.FormLinkFieldFilter
import com.calvera.lib.formengine.model.fields.links.hardLegacy.FormLinkFieldRecord
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject

import io.realm.RealmQuery

/**
 * The DAO defaults to one built on the given database state, so databaseState is only used when no
 * DAO is passed in.
 */
internal class FormLinkFieldRepositoryImpl(
    databaseState: DatabaseState,
    private val formLinkFieldDao: FormLinkFieldDao = FormLinkFieldDaoImpl(databaseState)
) : FormLinkFieldRepository {

    /**
     * Only whether a dependency exists matters: any non-null DAO result gives true and null gives
     * false.
     */
    override fun assertLinkFilterDependency(tableXmlInfo: String): Boolean =
        formLinkFieldDao.linkFilterDependency(tableXmlInfo) != null

    /**
     * Here and in linkData, a null DAO result passes through as null, and only a found object is
     * wrapped.
     */
    override fun linkFilter(filterId: String): FormLinkFieldFilter? =
        formLinkFieldDao.linkFilter(filterId)?.let(::FormLinkFieldFilter)

    override fun linkData(dataId: String): FormLinkFieldData? =
        formLinkFieldDao.linkData(dataId)?.let(::FormLinkFieldData)

    override fun filterRecords(data: FormLinkFieldData, query: RealmQuery<FormLinkFieldRecordObject>): List<FormLinkFieldRecord> =
        formLinkFieldDao.filterRecords(data.identifier, query).map(::FormLinkFieldRecord)
}
