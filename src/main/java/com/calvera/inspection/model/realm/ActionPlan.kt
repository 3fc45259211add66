/*
 * Realm-persisted action plan keyed by a string id, holding title, due date, owner fields,
 * details, sync state and a link to its parent observation.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class ActionPlan : RealmObject() {

    @PrimaryKey
    open var id: String? = null

    open var title: String? = null

    open var dueDate: Date? = null

    open var ownerServerId: Int? = null

    open var ownerName: String? = null

    open var details: String? = null

    open var isModified: Boolean = false

    open var serverId: Int? = null

    open var observation: Observation? = null

}
