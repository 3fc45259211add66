/*
 * Starts the migration behind an interface, so the starter can be replaced.
 */
package com.calvera.inspection.module.migration.multipleobservation

interface MultipleObservationMigrationTaskWrapper {
    fun execute()
}
