/*
 * Realm model of a record keyed by serverId that holds a list of Question rows.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey

open class InspectedObjectRecord  : RealmObject() {
    /**
     * Not stored: on each read it queries this object's Realm for Checklist rows whose
     * inspectedObjectRecord has this serverId.
     */
    val checklists: RealmResults<Checklist>
        get() = realm.where(Checklist::class.java).equalTo("inspectedObjectRecord.serverId", serverId).findAll()
    var name: String? = null

    var questions: RealmList<Question>? = null

    @PrimaryKey var serverId: Int? = null
}
