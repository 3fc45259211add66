/*
 * Realm persists each record under a string primary key id, with a value blob, two key strings,
 * two sort strings and a link to one TableMetadataObject.
 */
package com.calvera.lib.formengine.model.form

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

open class TableRecordObject : RealmObject() {
    /**
     * Unique id
     */

    @PrimaryKey
    var id: String? = null
    /**
     * Record name
     */
    var name: String? = null
    /**
     * Value blob
     */
    var blob: String? = null
    /**
     * Meta object
     */
    var tableMetadata: TableMetadataObject? = null
    /**
     * Value key 1
     */
    var key1: String? = null
    /**
     * Value key 2
     */
    var key2: String? = null
    /**
     * Server's id
     */
    var serverId: Int? = null
    /**
     * Value sort 1
     */
    var sort1: String? = null
    /**
     * Value sort 2
     */
    var sort2: String? = null
    var uniqueId: String? = null
    /**
     * New records start as not deprecated.
     */
    var isDeprecated: Boolean = false

    /**
     * Read-only backlink that Realm fills with every FormRecordObject whose tableRecord field
     * points to this record.
     */
    @LinkingObjects("tableRecord")
    val formRecords: RealmResults<FormRecordObject>? = null
}
