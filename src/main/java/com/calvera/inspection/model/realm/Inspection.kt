/*
 * Realm-stored inspection whose checklists, observations and questions are not held as fields but
 * are found on each read by queries that follow links back to this inspection's id. updateProgress
 * and updateIsSynchronized recompute the stored progress, completed and isSynchronized values from
 * those linked records.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Inspection : RealmObject() {

    var checklistDefinitions: RealmList<ChecklistDefinition>? = null

    fun getChecklists(): RealmResults<Checklist>? {
        // Runs a fresh query on each call, matching checklists whose inspection link carries this
        // id.
        return getRealm().where(Checklist::class.java).equalTo("inspection.id", id).findAll()
    }

    var completed = false

    var creationDate: Date? = null

    var endDate: Date? = null

    var formRecordId: String? = null

    @PrimaryKey
    var id: String? = null

    var inspectionType: InspectionType? = null

    val observations: List<Observation>?
        get() = getRealm().where(Observation::class.java)?.equalTo("question.checklist.inspection.id", id)?.equalTo("deprecatedDate", null as Date?)?.sort(arrayOf("date", "text"), arrayOf(Sort.DESCENDING, Sort.ASCENDING))?.findAll()?.toList()

    val orderedChecklists: RealmResults<Checklist>?
        get() = getRealm().where(Checklist::class.java).equalTo("inspection.id", id).isNotNull("definition").equalTo("definition.downloaded", true).isNotNull("definition.code").sort(arrayOf("definition.order", "definition.title", "inspectedObjectRecord.name"), arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING)).findAll()

    var progress = 0.0

    var serverId: Int? = null

    var site: Site? = null

    var startDate: Date? = null

    var status: Int? = null

    var title: String? = null

    var waitingForChecklists: Boolean = false

    var waitingForProgress: Boolean? = true

    var workflowStatus: Int? = null

    var isSynchronized = false

    // Synchronized unless one of the checklists has been modified
    fun updateIsSynchronized() {
        // Starts as true, so an inspection with no checklists counts as synchronized; the first
        // modified checklist sets false and ends the loop.
        isSynchronized = true
        val checklists = getChecklists() ?: return
        for (checklist in checklists) {
            if (checklist.isModified) {
                isSynchronized = false
                break
            }
        }
    }

    // Progress is the share of active questions that are answered
    fun updateProgress() {

        val questionCount = getRealm().where(Question::class.java).equalTo("section.checklist.inspection.id", id).equalTo("active", true).count()

        val value = getRealm().where(Question::class.java).equalTo("section.checklist.inspection.id", id).equalTo("active", true).equalTo("answered", true)
                .count()

        // For example, 3 answered out of 4 active questions gives 0.75; with no active questions
        // it gives 0.0 instead of dividing by zero.
        progress = if (questionCount > 0) value.toDouble() / questionCount else 0.0
        completed = progress == 1.0
    }
}
