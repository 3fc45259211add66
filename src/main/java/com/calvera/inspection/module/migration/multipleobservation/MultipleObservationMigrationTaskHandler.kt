/*
 * Runs the migration steps in a fixed order inside the caller's Realm transaction. First every
 * Checklist is marked as waiting for questions, then the questions request runs, then the
 * observations request runs. onProgress receives 1, 2 and 3 before each step. checkCancel is
 * called around every step, so a hook that throws stops the run between steps. Both hooks are
 * optional, and a null hook is skipped.
 */
package com.calvera.inspection.module.migration.multipleobservation

import com.calvera.inspection.model.jsonmodel.GetObservationsRequest
import com.calvera.inspection.model.jsonmodel.GetObservationsResponse
import com.calvera.inspection.model.jsonmodel.GetQuestionsRequest
import com.calvera.inspection.model.jsonmodel.GetQuestionsResponse
import com.calvera.inspection.model.network.executor.RequestExecutor
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.sync.InspectionApi
import io.realm.Realm

class MultipleObservationMigrationTaskHandler(
    private val getQuestionsExecutor: RequestExecutor<GetQuestionsRequest, GetQuestionsResponse>,
    private val getObservationsExecutor: RequestExecutor<GetObservationsRequest, GetObservationsResponse>
) {
    /**
     * Takes both executors from the API object.
     */
    constructor(inspectionApi: InspectionApi) : this(
        inspectionApi.getQuestionsExecutor,
        inspectionApi.getObservationsExecutor
    )

    var onProgress: ((progress: Int) -> Unit)? = null
    var checkCancel: (() -> Unit)? = null

    /**
     * Changes managed objects, so it must run inside a write transaction. With no checklists it
     * does nothing.
     */
    private fun updateWaitingForQuestionsFlag(realm: Realm) {
        realm.where(Checklist::class.java)
            .findAll()
            .forEach { checklist ->
                checklist.waitingForQuestions = true
            }
    }

    fun executeMigrationProcess(realm: Realm) {
        //step1
        checkCancel?.invoke()
        onProgress?.invoke(1)
        checkCancel?.invoke()
        updateWaitingForQuestionsFlag(realm)

        //step2
        checkCancel?.invoke()
        onProgress?.invoke(2)
        checkCancel?.invoke()
        getQuestionsExecutor.execute()

        //step3
        checkCancel?.invoke()
        onProgress?.invoke(3)
        checkCancel?.invoke()
        getObservationsExecutor.execute()
        // A cancel that arrives after the last request still throws, so the caller's transaction
        // rolls back.
        checkCancel?.invoke()
    }
}
