/*
 * Holds one observation category as a Realm record keyed by serverId; Observation.types finds
 * these by matching that key against its typeIds list.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ObservationType : RealmObject() {

    //region Properties
    @PrimaryKey
    var serverId: Int? = null

    var code: String? = null

    var name: String? = null

    var active: Boolean? = null

    var order: Double? = null

    var observations: RealmList<Observation>? = null
    //endregion Properties

}
