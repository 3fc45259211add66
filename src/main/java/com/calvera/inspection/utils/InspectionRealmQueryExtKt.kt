@file:JvmName("InspectionRealmQueryExtKt")

package com.calvera.inspection.utils

import com.calvera.inspection.model.enum_.InspectionCompletenessType
import io.realm.RealmQuery
import java.util.Date

/**
 * Extension function for Inspection [RealmQuery] that filter's out other entities
 * that are not Inspections
 *
 * @param completed
 * Whether to include completed Inspections or not (incomplete)
 *
 * @param type
 * The completeness type of how Inspections are considered done
 */
fun <T> RealmQuery<T>.completedInspections(
    completed: Boolean, type: InspectionCompletenessType
): RealmQuery<T> {
    // For incomplete inspections the whole group is negated. The result is every record that fails
    // the chosen completeness test.
    when (completed) {
        true -> beginGroup()
        else -> not().beginGroup()
    }
    when (type) {
        InspectionCompletenessType.ChecklistProgress -> equalTo(
            "completed", true
        )
        InspectionCompletenessType.InspectionWorkflow -> equalTo(
            "workflowStatus", 3L
        )
        // Completed through both CP = true and WS = 3
        InspectionCompletenessType.ChecklistProgressAndInspectionWorkflow -> {
            // Consecutive conditions inside a Realm group are joined with AND, so both checks must
            // hold.
            equalTo("workflowStatus", 3L)
            equalTo("completed", true)
        }
    }

    // Closes the group opened above. Each completeness branch adds only conditions, so the group
    // stays balanced.
    return this.endGroup()
}

/**
 * Extension function for [RealmQuery] that filter's out Inspections
 * that are not on-going
 *
 * @param date
 * The date to compare whether the Inspection is currently on-going
 * (defaults to now)
 */
fun <T> RealmQuery<T>.onGoingInspections(date: Date = Date()): RealmQuery<T> =
    this
        .lessThanOrEqualTo("startDate", date)
        .greaterThanOrEqualTo("endDate", date)

/**
 * Extension function for [RealmQuery] that filter's out Inspections
 * that are overdue
 *
 * @param date
 * The date to compare whether the Inspection is currently overdue
 * (defaults to now)
 */
fun <T> RealmQuery<T>.overdueInspections(date: Date = Date()): RealmQuery<T> =
    this
        // Starts on or before date
        .lessThanOrEqualTo("startDate", date)
        // Ends on or before date
        .lessThanOrEqualTo("endDate", date)
