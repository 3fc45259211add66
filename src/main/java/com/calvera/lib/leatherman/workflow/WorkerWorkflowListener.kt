/*
 * Holds optional callbacks, each set through a public setter, and fires them from internal trigger
 * methods that launch a coroutine on Dispatchers.Main in the given scope, so callbacks run on the
 * main thread after the trigger has returned. Each callback field is read inside the coroutine, so
 * the block set at that moment is the one used, and a null field skips the call.
 */
package com.calvera.lib.leatherman.workflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WorkerWorkflowListener<OutputResult>(
    private val coroutineScope: CoroutineScope,
    internal var job: Job? = null
) {
    /**
     * Null means no callback, and passing null to the setter removes one.
     */
    private var onWorkerBegin: (((index: Int, identifier: String) -> Unit)?) = null
    fun onWorkerBegin(block: ((index: Int, identifier: String) -> Unit)?) {
        onWorkerBegin = block
    }

    internal fun onWorkerBegin(index: Int, identifier: String) {
        coroutineScope.launch(Dispatchers.Main) {
            onWorkerBegin?.invoke(index, identifier)
        }
    }

    private var onWorkerEnd: (((index: Int, identifier: String) -> Unit)?) = null
    fun onWorkerEnd(block: ((index: Int, identifier: String) -> Unit)?) {
        onWorkerEnd = block
    }

    internal fun onWorkerEnd(index: Int, identifier: String) {
        coroutineScope.launch(Dispatchers.Main) {
            onWorkerEnd?.invoke(index, identifier)
        }
    }

    private var onWorkflowError: (((error: Throwable?) -> Unit)?) = null
    fun onWorkflowError(block: ((error: Throwable?) -> Unit)?) {
        onWorkflowError = block
    }

    internal fun onWorkflowError(error: Throwable?) {
        coroutineScope.launch(Dispatchers.Main) {
            // Clearing job before the callback lets the callback see no running job and start a
            // new one; success does the same.
            job = null
            onWorkflowError?.invoke(error)
        }
    }

    private var onWorkflowSuccess: (((result: OutputResult?) -> Unit)?) = null
    fun onWorkflowSuccess(block: ((result: OutputResult?) -> Unit)?) {
        onWorkflowSuccess = block
    }

    internal fun onWorkflowSuccess(result: OutputResult?) {
        coroutineScope.launch(Dispatchers.Main) {
            job = null
            onWorkflowSuccess?.invoke(result)
        }
    }
}
