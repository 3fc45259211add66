/*
 * Realm-persisted checklist instance that ties a definition to an inspection and an inspected
 * object record. Its sections, questions, media and progress come from live queries on the
 * object's own realm, so those getters need a managed instance. Setting isModified also marks the
 * owning inspection unsynchronized, and saveModification pairs that with a progress refresh on the
 * inspection.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Checklist : RealmObject() {

    @PrimaryKey
    @Suppress("CanBePrimaryConstructorProperty")
    open var id: String? = null

    open var lastModificationDate: Date? = null

    open var serverId: Int? = null

    open var waitingForQuestions: Boolean = false

    // A checklist without a serverId is always treated as modified
    @Suppress("CanBePrimaryConstructorProperty")
    open var isModified: Boolean = false
        set(modified) {
            // Example: assigning false while serverId is null still stores true; whenever the
            // stored value is true, any linked inspection gets isSynchronized set to false.
            field = modified || serverId == null
            if (field) {
                inspection?.let { insp ->
                    insp.isSynchronized = false
                }
            }
        }

    open var comments: String? = null

    open var inspectedObjectRecord: InspectedObjectRecord? = null

    open var definition: ChecklistDefinition? = null

    open var inspection: Inspection? = null

    /**
     * Media reached through observations on this checklist's questions that did not come from the
     * server and has no serverId yet.
     */
    val localMedia: RealmResults<MediaFile>
        get() = realm.where(MediaFile::class.java)
                .equalTo("observation.question.checklist.id", id)
                .equalTo("fromServer", false)
                .isNull("serverId")
                .findAll()

    val sections: RealmResults<Section>
        get() = realm.where(Section::class.java)
                .equalTo("checklist.id", id)
                .findAll()

    val orderedSections: RealmResults<Section>
        get() = realm.where(Section::class.java)
                .equalTo("checklist.id", id)
                .sort("definition.order")
                .findAll()

    /**
     * Sorted by section order first, then by question order within each section.
     */
    val orderedActiveQuestions: RealmResults<Question>
        get() = realm.where(Question::class.java)
                .equalTo("section.checklist.id", id)
                .equalTo("active", true)
                .sort(arrayOf("section.definition.order", "definition.order"), arrayOf(Sort.ASCENDING, Sort.ASCENDING))
                .findAll()

    val questions: RealmResults<Question>
        get() = realm.where(Question::class.java)
                .equalTo("section.checklist.id", id)
                .findAll()

    val activeQuestions: RealmResults<Question>
        get() = realm.where(Question::class.java)
                .equalTo("section.checklist.id", id)
                .equalTo("active", true)
                .findAll()

    val answeredQuestions: RealmResults<Question>
        get() = realm.where(Question::class.java)
                .equalTo("section.checklist.id", id)
                .equalTo("active", true)
                .equalTo("answered", true)
                .findAll()

    /**
     * Fraction of active questions that are answered, from 0.0 to 1.0 because answered questions
     * are also filtered to active ones; 3 answered of 12 active gives 0.25, and no active
     * questions gives 0.0 instead of dividing by zero.
     */
    val progress: Double
        get() {
            val active = activeQuestions
            val answered = answeredQuestions

            return if (active.size > 0) answered.size.toDouble() / active.size
            else 0.0
        }

    /**
     * Marks the checklist modified, which also flags the inspection unsynchronized, then asks the
     * inspection to recompute its progress.
     */
    fun saveModification() {
        isModified = true
        inspection?.updateProgress()
    }

}
