/*
 * Creates each continuation with the next index from a counter and registers callbacks on the
 * worker that finish the workflow. On success it reports the worker's end, commits the workflow
 * and reports workflow success with the output. An exception from commit goes to the worker's
 * error path, which cancels the workflow and reports the error.
 */
package com.calvera.lib.leatherman.workflow

internal class WorkerContinuationFactoryImpl(
    override val databaseSaver: WorkflowDatabaseSaver<*>? = null
) : WorkerContinuationFactory {
    private var nbCreateCalls = 0

    override fun <WorkerInput, WorkerOutput, WorkflowInput, WorkflowOutput> create(
        worker: Worker<WorkerInput, WorkerOutput>,
        workflow: WorkerWorkflow<WorkflowInput, WorkflowOutput>
    ): WorkerContinuation<WorkerInput, WorkerOutput, WorkflowInput, WorkflowOutput> {
        // Post-increment, so the first call gets 0 and the second gets 1; reset starts again from
        // 0.
        val index = nbCreateCalls++

        worker.internalWorkerResult.success {
            workflow.listener.onWorkerEnd(index, worker.identifier)
            try {
                workflow.commit()
                workflow.listener.onWorkflowSuccess(it as? WorkflowOutput)
            } catch (e: Throwable) {
                worker.internalWorkerResult.error(e)
            }
        }
        worker.internalWorkerResult.error {
            workflow.cancel()
            workflow.listener.onWorkflowError(it)
        }

        return WorkerContinuationImpl(worker, workflow, this, index)
    }

    override fun reset() {
        nbCreateCalls = 0
    }
}
