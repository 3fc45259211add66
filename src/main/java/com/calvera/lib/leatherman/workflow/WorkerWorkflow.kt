package com.calvera.lib.leatherman.workflow

/**
 * Intended order is beginWith, then enqueue, then commit once enqueue has finished; cancel stops a
 * running workflow.
 */
interface WorkerWorkflow<WorkflowInput, WorkflowOutput> {
    /**
     * Adds the entry point Worker for the worker workflow.
     */
    fun <WorkerOutput> beginWith(
        worker: Worker<WorkflowInput, WorkerOutput>
    ): WorkerContinuation<WorkflowInput, WorkerOutput, WorkflowInput, WorkflowOutput>

    /**
     * The method needs to be called to start the workflow.
     *
     * @param inputData the data to be passed as an input for the [BaseWorker]
     */
    fun enqueue(inputData: WorkflowInput? = null)

    /**
     * This method needs to be call after the [enqueue] had finished.
     * Otherwise, the persistence will never happen.
     */
    fun commit()

    /**
     * The method needs to be called to cancel the workflow worker execution.
     */
    fun cancel()

    /**
     * In order to receive the result of the workflow a listener need to be provided.
     * The listener receives the status of the workflow.
     *
     * @see WorkerWorkflowListener
     */
    var listener: WorkerWorkflowListener<WorkflowOutput>
}
