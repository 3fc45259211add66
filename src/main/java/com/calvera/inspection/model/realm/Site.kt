package com.calvera.inspection.model.realm

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

/**
 * The "sites" name must match the list field in ChecklistDefinition. On an unmanaged Site the
 * inverse list stays null.
 */
open class Site : RealmObject() {

    @PrimaryKey var serverId: Int? = null
    var code: String? = null
    var name: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var userScope: Boolean = false
    var deprecated: Boolean = false
    var downloaded: Boolean = false
    // Filled by Realm from the checklist definitions whose "sites" list holds this site
    @LinkingObjects("sites")
    val checklistDefinitions: RealmResults<ChecklistDefinition>? = null

}
