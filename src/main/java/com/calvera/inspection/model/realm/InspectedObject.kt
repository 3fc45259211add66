/*
 * Realm model keyed by a string id, with an optional server id and a list of InspectedObjectRecord
 * rows.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class InspectedObject  : RealmObject() {
    @PrimaryKey var id: String? = null
    var name: String? = null
    var code: String? = null

    var records : RealmList<InspectedObjectRecord>? = null

    var serverId: Int? = null
}
