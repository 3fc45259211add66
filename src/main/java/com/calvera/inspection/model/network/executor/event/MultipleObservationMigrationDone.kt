package com.calvera.inspection.model.network.executor.event

/**
 * When the multiple observation migration is done.
 */
class MultipleObservationMigrationDone
