package com.calvera.inspection.module.migration.multipleobservation

/**
 * Passes execute straight to the wrapped AsyncTask. That task can be executed only once.
 */
class MultipleObservationMigrationTaskWrapperImpl(private val multipleObservationMigrationTask: MultipleObservationMigrationTask) : MultipleObservationMigrationTaskWrapper {
    override fun execute() {
        multipleObservationMigrationTask.execute()
    }
}
