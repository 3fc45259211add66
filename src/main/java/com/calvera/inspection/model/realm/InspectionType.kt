/*
 * Realm model for an inspection type, keyed by its server id, listing its inspections.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class InspectionType : RealmObject() {
    var inspections: RealmList<Inspection>? = null

    var name: String? = null

    @PrimaryKey
    var serverId: Int? = null
}
