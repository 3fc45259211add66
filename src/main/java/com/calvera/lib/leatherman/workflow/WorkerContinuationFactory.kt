/*
 * Creates continuations for workers in a workflow; the implementation numbers them by call order,
 * and reset restarts that numbering.
 */
package com.calvera.lib.leatherman.workflow

internal interface WorkerContinuationFactory {
    fun <WorkerInput, WorkerOutput, WorkflowInput, WorkflowOutput> create(
        worker: Worker<WorkerInput, WorkerOutput>,
        workflow: WorkerWorkflow<WorkflowInput, WorkflowOutput>
    ): WorkerContinuation<WorkerInput, WorkerOutput, WorkflowInput, WorkflowOutput>

    fun reset()

    val databaseSaver: WorkflowDatabaseSaver<*>?
}
