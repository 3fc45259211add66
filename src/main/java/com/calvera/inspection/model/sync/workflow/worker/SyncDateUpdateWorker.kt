/*
 * Stamps the current time as the last synchronization date in the app preferences, then reports
 * success with no output. The InspectionApi input is never read.
 */
package com.calvera.inspection.model.sync.workflow.worker

import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.sync.InspectionApi
import com.calvera.lib.leatherman.workflow.Worker
import java.util.Date

/**
 * Worker to be used to update the last synchronization date
 */
class SyncDateUpdateWorker(
    private val preferences: CustomSharedPreferences = Inspection.app.preferences
) : Worker<InspectionApi, Unit>() {

    override fun doWork() {
        preferences.lastSynchronizationDate = Date()
        workerResult.success()
    }

}
