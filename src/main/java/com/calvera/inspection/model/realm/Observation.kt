/*
 * Stores one observation as a Realm record tied to a Question, deriving related records by query
 * instead of stored links: types by matching typeIds against ObservationType.serverId, action
 * plans and media files by their observation.id field.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Observation : RealmObject() {

    //region Properties
    @PrimaryKey
    var id: String? = null

    var date: Date? = null

    /**
     * Question lists observations with this set apart from the others, as deprecated.
     */
    var deprecatedDate: Date? = null

    var serverId: Int? = null

    var text: String? = null

    var solved: Boolean = false

    var waitingToBeDownloaded: Boolean = false

    var typeIds: RealmList<Int>? = null

    /**
     * Gets all [ObservationType] of this [Observation]
     *
     * @return a [RealmResults] of [ObservationType], null if there are no type ids
     */
    val types: RealmResults<ObservationType>?
        get() {
            typeIds?.let {
                // An empty id list yields null, the same as a missing one.
                if (it.isEmpty())
                    return null
                // Matches serverId, not a local id: typeIds [3, 5] gives the types whose serverId
                // is 3 or 5.
                return realm.where(ObservationType::class.java)
                    .`in`("serverId", it.toTypedArray())
                    .findAll()
            }
            return null
        }

    var question: Question? = null

    var lastSynchroMediaFiles: String? = null

    var modifiedSinceLastSynchronization: Boolean = false

    var lastActionPlansSyncDate: Date? = null

    var actionPlansCount: Int? = null

    val actionPlans: RealmResults<ActionPlan>
        get() = realm
            .where(ActionPlan::class.java)
            .equalTo("observation.id", id)
            .findAll()

    /**
     * First action plan of this observation not yet given a serverId, or null if there is none.
     */
    val actionPlanNotSent: ActionPlan?
        get() = realm
            .where(ActionPlan::class.java)
            .equalTo("observation.id", id)
            .isNull("serverId")
            .findFirst()

    val mediaFiles: RealmResults<MediaFile>
        get() = realm
            .where(MediaFile::class.java)
            .equalTo("observation.id", id)
            .findAll()

    //endregion Properties

}
