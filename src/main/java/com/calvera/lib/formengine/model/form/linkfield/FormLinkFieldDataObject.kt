package com.calvera.lib.formengine.model.form.linkfield

import com.calvera.lib.formengine.model.form.FormObject

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

/**
 * Realm model classes must be open. records is not stored: Realm fills it with every
 * FormLinkFieldRecordObject whose data points here, so the link is set from the record side.
 */
@Suppress("PropertyName")
open class FormLinkFieldDataObject : RealmObject() {

    /**
     * ID
     */
    @PrimaryKey
    var id: String? = null

    /**
     * DATA UID
     */
    @Suppress("unused")
    var serverId: String? = null

    /**
     * Hash code
     */
    var serverHash: String? = null

    /**
     * Relation to form
     */
    var form: FormObject? = null

    //--- XML component

    /**
     * Data XML Metadata
     */
    var metadataRef: String? = null

    /**
     * Data XML Data
     */
    var dataRef: String? = null

    /**
     * List of values linking to this data object
     */
    @LinkingObjects("data")
    val records: RealmResults<FormLinkFieldRecordObject>? = null
}
