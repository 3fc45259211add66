/*
 * Builds Realm queries that sort inspections into current, overdue and completed lists, and gives
 * their counts and whether any inspection is unsynchronized. Each getter runs a fresh query on
 * every access. The queries compare against the date fixed at construction and the completeness
 * type parsed once from the configuration Int. generate returns one of the three lists for an
 * InspectionGroup. All three require a non-null site.name and sort by endDate, then title, both
 * ascending.
 */
package com.calvera.inspection.module.home

import com.calvera.inspection.model.enum_.InspectionCompletenessType
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.utils.completedInspections
import com.calvera.inspection.utils.onGoingInspections
import com.calvera.inspection.utils.overdueInspections
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date

/**
 * date defaults to the construction instant, so every query from one provider uses the same
 * moment.
 */
class InspectionListProvider constructor(
    private val realm: Realm,
    configurationInspectionCompletenessType: Int,
    private val date: Date = Date()
) {

    private val completenessType = InspectionCompletenessType.fromInt(configurationInspectionCompletenessType)

    /**
     * Each count runs its list query again.
     */
    val nbCompletedInspection: Int
        get() = completedInspectionList.size

    val nbCurrentInspection: Int
        get() = currentInspectionList.size

    val nbOverdueInspection: Int
        get() = overdueInspectionList.size

    /**
     * Counts every unsynchronized inspection, whatever its date or site.
     */
    val hasNotSynchronizedInspection: Boolean
        get() = notSynchronizedInspectionList.size > 0

    /**
     * Ongoing inspections matching a group made of the not-completed filter, or(), and the
     * completed filter plus isSynchronized false; a completed inspection appears in
     * completedInspectionList only once it is synchronized.
     */
    private val currentInspectionList: RealmResults<Inspection>
        get() {
            return realm.where(Inspection::class.java)
                .onGoingInspections(date)
                .beginGroup()
                .completedInspections(completed = false, type = completenessType)
                .or()
                .completedInspections(completed = true, type = completenessType)
                .equalTo("isSynchronized", false)
                .endGroup()
                .isNotNull("site.name")
                .sort(arrayOf("endDate", "title"), arrayOf(Sort.ASCENDING, Sort.ASCENDING))
                .findAll()
        }

    /**
     * Same filter as currentInspectionList, with the overdue date filter in place of the ongoing
     * one.
     */
    private val overdueInspectionList: RealmResults<Inspection>
        get() {
            return realm.where(Inspection::class.java)
                .overdueInspections(date)
                .beginGroup()
                .completedInspections(completed = false, type = completenessType)
                .or()
                .completedInspections(completed = true, type = completenessType)
                .equalTo("isSynchronized", false)
                .endGroup()
                .isNotNull("site.name")
                .sort(arrayOf("endDate", "title"), arrayOf(Sort.ASCENDING, Sort.ASCENDING))
                .findAll()
        }

    /**
     * Ongoing inspections that are completed and already synchronized.
     */
    private val completedInspectionList: RealmResults<Inspection>
        get() {
            return realm.where(Inspection::class.java)
                .onGoingInspections(date)
                .completedInspections(completed = true, type = completenessType)
                .equalTo("isSynchronized", true)
                .isNotNull("site.name")
                .sort(arrayOf("endDate", "title"), arrayOf(Sort.ASCENDING, Sort.ASCENDING))
                .findAll()
        }

    private val notSynchronizedInspectionList: RealmResults<Inspection>
        get() {
            return realm.where(Inspection::class.java)
                .equalTo("isSynchronized", false)
                .findAll()
        }

    fun generate(type: InspectionGroup): RealmResults<Inspection> {

        // Covers all three groups; the results belong to the given Realm and become unusable once
        // it is closed.
        return when (type) {
            InspectionGroup.Current -> currentInspectionList
            InspectionGroup.Overdue -> overdueInspectionList
            InspectionGroup.Completed -> completedInspectionList
        }
    }
}
