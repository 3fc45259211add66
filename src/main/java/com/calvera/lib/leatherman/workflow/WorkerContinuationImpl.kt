/*
 * Links workers in sequence. Calling then creates the next worker's continuation through the
 * shared factory. It registers a success callback on the current worker that reports the handoff,
 * passes the output on as input, hands over the factory's databaseSaver and starts the next
 * worker. A cancel callback on the current worker cancels the next one.
 */
package com.calvera.lib.leatherman.workflow

class WorkerContinuationImpl<WorkerInput, WorkerOutput, WorkflowInput, WorkflowOutput>
internal constructor(
    private val worker: Worker<WorkerInput, WorkerOutput>,
    private val workflow: WorkerWorkflow<WorkflowInput, WorkflowOutput>,
    private val factory: WorkerContinuationFactory = WorkerContinuationFactoryImpl(),
    override val index: Int
) : WorkerContinuation<WorkerInput, WorkerOutput, WorkflowInput, WorkflowOutput> {
    override fun <NextWorkerInput : WorkerOutput, NextWorkerOutput> then(nextWorker: Worker<NextWorkerInput, NextWorkerOutput>): WorkerContinuation<NextWorkerInput, NextWorkerOutput, WorkflowInput, WorkflowOutput> {
        // Created before the callbacks are registered so the index from the factory counter is
        // available to onWorkerBegin.
        val continuation = factory.create(nextWorker, workflow)

        worker.internalWorkerResult.success {
            // When successful pass previous worker output as input to next worker
            workflow.listener.onWorkerEnd(index, worker.identifier)
            workflow.listener.onWorkerBegin(continuation.index, nextWorker.identifier)
            (it as? NextWorkerInput)?.let {
                // The cast is unchecked because of type erasure, so in practice it only filters
                // out null; a null output leaves the earlier inputData in place.
                nextWorker.properties.inputData = it
            }
            nextWorker.properties.databaseSaver = factory.databaseSaver
            nextWorker.doWork()
        }

        worker.internalWorkerResult.cancel {
            // When previous worker is cancelled cancel this one
            nextWorker.cancel()
        }

        return continuation
    }
}
