package com.calvera.lib.formengine.model.form

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

/**
 * Keys and field definitions are stored as raw String blobs, left unparsed by Realm.
 */
open class TableMetadataObject : RealmObject() {
    /**
     * Unique id
     */
    @PrimaryKey
    var id: String? = null

    /**
     * Name
     */
    var name: String? = null

    /**
     * Server's id
     */
    var serverId: String? = null

    /**
     * Metadata reference
     */
    var metadataRef: String? = null

    /**
     * Data reference
     */
    var dataRef: String? = null

    /**
     * Record name template
     */
    var recordNameTemplate: String? = null

    /**
     * Key 1
     */
    var key1Blob: String? = null

    /**
     * Key 2
     */
    var key2Blob: String? = null

    /**
     * Sort 1
     */
    var sort1: String? = null
    /**
     * Nullable so that an unset order stays distinct from every number.
     */
    var sort1Order: Int? = null
    /**
     * Sort 2
     */
    var sort2: String? = null
    var sort2Order: Int? = null
    var deltaLink: String? = null
    var xmlPath: String? = null
    var uniqueId: String? = null
    /**
     * Is full synced with server
     */
    var fullSync: Boolean = false
    /**
     * Fields of table metadata.
     */
    var fieldsBlob: String? = null

    /**
     * Realm fills forms from FormObject.tableMetadata, so it is read-only and tied to that field's
     * name.
     */
    @LinkingObjects("tableMetadata")
    val forms : RealmResults<FormObject>? = null
}
