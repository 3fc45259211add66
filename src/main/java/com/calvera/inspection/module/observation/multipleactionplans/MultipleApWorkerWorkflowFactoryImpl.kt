/*
 * Assembles the workflow that syncs an observation's action plans. Each call creates a workflow
 * bound to the given coroutine scope and a new DatabaseSaver, then starts it with a single
 * GetObservationActionPlansWorker that shares this factory's request handler.
 */
package com.calvera.inspection.module.observation.multipleactionplans

import com.calvera.inspection.model.sync.workflow.DatabaseSaver
import com.calvera.inspection.module.checklist.sending.InspectionRequestHandler
import com.calvera.lib.leatherman.workflow.WorkerWorkflow
import com.calvera.lib.leatherman.workflow.WorkerWorkflowImpl

import kotlinx.coroutines.CoroutineScope

class MultipleApWorkerWorkflowFactoryImpl(
    private val handler: InspectionRequestHandler
) : MultipleApWorkerWorkflowFactory {

    /**
     * Create workflow
     */
    override fun createMultipleApWorkerWorkflow(scope: CoroutineScope): WorkerWorkflow<Int, Unit> {
        return WorkerWorkflowImpl<Int, Unit>(scope, DatabaseSaver()).apply {
            // The worker is built with its default executor, so the factory's request handler is
            // passed through to the request that gets sent.
            this.beginWith(GetObservationActionPlansWorker(handler))
        }
    }
}
