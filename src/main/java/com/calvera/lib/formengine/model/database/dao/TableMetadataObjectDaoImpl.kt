/*
 * Realm implementation of table metadata storage, using the realm handle from RealmDao. create
 * builds and fills a new object, which needs a write transaction. The finders are read-only
 * queries: lists are wrapped in RealmResultWrapper, and the single lookups return null when
 * nothing matches.
 */
package com.calvera.lib.formengine.model.database.dao

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDao
import com.calvera.lib.formengine.model.database.wrapper.RealmResultWrapper
import com.calvera.lib.formengine.model.form.TableMetadataObject

internal class TableMetadataObjectDaoImpl(databaseState: DatabaseState) : RealmDao(databaseState), TableMetadataObjectDao {

    override fun create(
        xmlPath: String?,
        name: String,
        fullSync: Boolean,
        uniqueId: String
    ): TableMetadataObject {
        // The object's generated id comes from the helper. uniqueId is a separate field holding
        // the caller's value or the interface's random default.
        return AppHelpers.createObjectWithUuid(realm, TableMetadataObject::class.java).apply {
            this.xmlPath = xmlPath
            this.uniqueId = uniqueId
            this.name = name
            this.fullSync = fullSync
        }
    }

    override fun findAll(): List<TableMetadataObject> {
        val result = realm.where(TableMetadataObject::class.java).findAll()
        return RealmResultWrapper(result)
    }

    override fun findAll(fullSync: Boolean): List<TableMetadataObject> {
        // Example: findAll(true) returns only rows stored with fullSync = true. The no-argument
        // overload returns every row.
        val result = realm.where(TableMetadataObject::class.java)
            .equalTo(TableMetadataObject::fullSync.name, fullSync)
            .findAll()
        return RealmResultWrapper(result)
    }

    override fun findFirstById(uniqueId: String): TableMetadataObject? {
        return realm.where(TableMetadataObject::class.java)
            .equalTo(TableMetadataObject::uniqueId.name, uniqueId)
            .findFirst()
    }

    /**
     * These finders filter on one field and return only one object, even if several rows share the
     * value.
     */
    override fun findFirstByMetadataRef(metadataRef: String): TableMetadataObject? {
        return realm.where(TableMetadataObject::class.java)
            .equalTo(TableMetadataObject::metadataRef.name, metadataRef)
            .findFirst()
    }

    override fun findFirstByXml(xmlPath: String): TableMetadataObject? {
        return realm.where(TableMetadataObject::class.java)
            .equalTo(TableMetadataObject::xmlPath.name, xmlPath)
            .findFirst()
    }

}
