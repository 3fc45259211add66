/*
 * Realm-persisted autocomplete link, keyed by a string id, holding table XML info, a record id and
 * name, and a timestamp.
 */
package com.calvera.lib.formengine.model.form

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class FormAutocompleteLinkDataObject : RealmObject() {

    @PrimaryKey
    var id: String? = null

    var tableXmlInfo: String? = null
    var recordId: Int? = null
    var recordName: String? = null
    var timestamp: Date? = null
}
