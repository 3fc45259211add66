package com.calvera.lib.leatherman.workflow

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * The [WorkerWorkflow] implementation. It's used to hold the first worker added and to run the
 * workflow.
 */
class WorkerWorkflowImpl<WorkflowInput, WorkflowOutput> internal constructor(
        /**
         * @param coroutineScope used for the coroutine that will be created
         * @param databaseSaver used to persist into database the status of the entire workflow
         * @param listener the listener of the workflow
         * @param workerContinuationFactory the factory that will create all the worker continuation
         * @param dispatcher the dispatcher used to started the worker coroutine execution
         */
        private val coroutineScope: CoroutineScope,
        private val databaseSaver: WorkflowDatabaseSaver<*>?,
        override var listener: WorkerWorkflowListener<WorkflowOutput>,
        private val workerContinuationFactory: WorkerContinuationFactory,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : WorkerWorkflow<WorkflowInput, WorkflowOutput> {

    /**
     * Builds a default listener on the same scope and a continuation factory that shares this
     * databaseSaver, so workers and the workflow persist through one saver.
     */
    constructor(
            coroutineScope: CoroutineScope,
            databaseSaver: WorkflowDatabaseSaver<*>? = null,
            dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : this(
            coroutineScope,
            databaseSaver,
            WorkerWorkflowListener<WorkflowOutput>(coroutineScope),
            WorkerContinuationFactoryImpl(databaseSaver),
            dispatcher
    )

    companion object {
        private const val TAG = "WorkerWorkflow"
    }

    private var beginWorker: BaseWorker<WorkflowInput>? = null

    override fun <WorkerOutput> beginWith(
            worker: Worker<WorkflowInput, WorkerOutput>
    ): WorkerContinuation<WorkflowInput, WorkerOutput, WorkflowInput, WorkflowOutput> {
        this.beginWorker = worker
        // Replaces any earlier entry worker and resets the factory before building the new first
        // continuation.
        this.workerContinuationFactory.reset()
        return workerContinuationFactory.create(
                worker,
                this
        )
    }

    override fun enqueue(inputData: WorkflowInput?) {
        // A non-null job means a run is in progress, so a second enqueue is only logged and
        // ignored.
        if (listener.job != null) {
            Log.e(TAG, "Unable to start, the workflow it is currently running")
            return
        }
        // The job is stored before the coroutine body runs so the guard above sees it immediately.
        this.listener.job = coroutineScope.launch(dispatcher) {
            try {
                beginWorker?.let {
                    databaseSaver?.begin()
                    listener.onWorkerBegin(
                            0,
                            it.identifier
                    )
                    // Set before doWork so the worker sees this run's saver and input.
                    it.properties.databaseSaver = databaseSaver
                    it.properties.inputData = inputData
                    it.doWork()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                // Rolls back persistence and clears the job before notifying, so the listener may
                // enqueue again.
                databaseSaver?.cancel()
                listener.job = null
                listener.onWorkflowError(t)
            }
        }
    }

    override fun commit() {
        databaseSaver?.save()
    }

    override fun cancel() {
        beginWorker?.cancel()
        databaseSaver?.cancel()
        // cancelAndJoin suspends, so it runs in a coroutine; the job is cleared only after
        // cancellation completes.
        coroutineScope.launch(Dispatchers.Main) {
            listener.job?.cancelAndJoin()
            listener.job = null
        }
    }
}
