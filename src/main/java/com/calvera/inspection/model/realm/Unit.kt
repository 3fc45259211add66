/*
 * Stores a unit of measure in Realm. QuestionDefinition.possibleUnits selects units by their
 * category's symbol.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Unit : RealmObject() {

    @PrimaryKey var serverId: Int? = null
    var name: String? = null
    var symbol: String? = null
    var unitCategory: UnitCategory? = null
    var toBeDeleted: Boolean = false

}
