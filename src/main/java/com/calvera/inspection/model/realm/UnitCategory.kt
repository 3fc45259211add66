/*
 * A Realm-stored unit category keyed by symbol, whose units are found by querying Unit records
 * linked to that symbol.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import java.util.Date

open class UnitCategory : RealmObject() {

    var serverId: Int? = null

    @PrimaryKey var symbol: String? = null
    var name: String? = null
    var isWaitingForUnit: Boolean = true
    var lastModificationDate: Date? = null

    /**
     * Queried through the Realm this object belongs to on each access.
     */
    val units: RealmResults<Unit>
        get() = realm.where(Unit::class.java)
                .equalTo("unitCategory.symbol", symbol)
                .findAll()
}
