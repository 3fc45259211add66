/*
 * Realm implementation of table record storage. Records link to metadata, so per-table queries
 * filter on the dotted path to the metadata's uniqueId. findFirstOrCreateBy first runs a private
 * lookup scoped by serverId and table. On a miss it calls a private create that stores the
 * serverId and reuses the generated id as uniqueId. The writes need an open write transaction.
 */
package com.calvera.lib.formengine.model.database.dao

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDao
import com.calvera.lib.formengine.model.database.wrapper.RealmResultWrapper
import com.calvera.lib.formengine.model.form.TableMetadataObject
import com.calvera.lib.formengine.model.form.TableRecordObject

internal class TableRecordObjectDaoImpl(databaseState: DatabaseState) : RealmDao(databaseState), TableRecordObjectDao {

    override fun create(identifier: String): TableRecordObject {
        // Sets only uniqueId. serverId and the metadata link stay unset for the caller to fill.
        return AppHelpers.createObjectWithUuid(realm, TableRecordObject::class.java).apply {
            this.uniqueId = identifier
        }
    }

    override fun findAllBy(metadataId: String): List<TableRecordObject> {
        val result = realm.where(TableRecordObject::class.java)
            .equalTo("${TableRecordObject::tableMetadata.name}.${TableMetadataObject::uniqueId.name}", metadataId)
            .findAll()
        return RealmResultWrapper(result)
    }

    override fun findAllSortedBy(metadataId: String): List<TableRecordObject> {
        val result = realm.where(TableRecordObject::class.java)
            .equalTo("${TableRecordObject::tableMetadata.name}.${TableMetadataObject::uniqueId.name}", metadataId)
            .sort(TableRecordObject::serverId.name)
            .findAll()
        return RealmResultWrapper(result)
    }

    override fun findFirstBy(identifier: String): TableRecordObject? {
        return realm.where(TableRecordObject::class.java)
            .equalTo(TableRecordObject::uniqueId.name, identifier)
            .findFirst()
    }

    override fun findFirstByServerId(serverId: Int): TableRecordObject? {
        // Not scoped to a table, so with the same serverId in several tables only one record is
        // returned.
        return realm.where(TableRecordObject::class.java)
            .equalTo(TableRecordObject::serverId.name, serverId)
            .findFirst()
    }

    override fun findFirstOrCreateBy(serverId: Int, tableId: String): TableRecordObject {
        // tableId only narrows the lookup. On a miss, create receives just the serverId.
        return findFirstBy(serverId, tableId) ?: create(serverId)
    }

    private fun findFirstBy(serverId: Int, tableId: String): TableRecordObject? {
        // The private overload is told apart from the public findFirstBy by its (Int, String)
        // parameters.
        return realm.where(TableRecordObject::class.java)
            .equalTo(TableRecordObject::serverId.name, serverId)
            .equalTo("${TableRecordObject::tableMetadata.name}.${TableMetadataObject::uniqueId.name}", tableId)
            .findFirst()
    }

    // The record's own generated id doubles as its unique id
    private fun create(serverId: Int): TableRecordObject {
        return AppHelpers.createObjectWithUuid(realm, TableRecordObject::class.java).apply {
            this.serverId = serverId
            // id is read from the new object inside apply, so it is whatever value
            // createObjectWithUuid assigned.
            uniqueId = id
        }
    }

}
