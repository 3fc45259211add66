package com.calvera.lib.leatherman.workflow

/**
 * Interface allowing to create a fluent API in the worker. Note that of the types corresponds to the last
 * worker added in the continuation chain.
 */
interface WorkerContinuation<WorkerInput, WorkerOutput, WorkflowInput, WorkflowOutput> {
    /**
     * NextWorkerInput must be a subtype of WorkerOutput; the workflow types stay fixed along the
     * chain.
     */
    fun <NextWorkerInput : WorkerOutput, NextWorkerOutput> then(nextWorker: Worker<NextWorkerInput, NextWorkerOutput>): WorkerContinuation<NextWorkerInput, NextWorkerOutput, WorkflowInput, WorkflowOutput>

    /**
     * @return the index of the continuation within the current workflow
     */
    val index: Int
}
