/*
 * Keeps one callback per outcome, set through the block-taking overloads, and runs it when cancel,
 * error or success is called; calling an outcome before its block is set, or after it is set to
 * null, does nothing.
 */
package com.calvera.lib.leatherman.workflow

/**
 * The [InternalWorkerResult] used to send the results of a worker to a [WorkerContinuation].
 */
class WorkerResultImpl<Result> : InternalWorkerResult<Result> {

    private var cancel: (() -> Unit)? = null

    private var error: ((Throwable?) -> Unit)? = null

    private var success: ((Result?) -> Unit)? = null

    override fun cancel(block: (() -> Unit)?) {
        cancel = block
    }

    override fun error(block: ((Throwable?) -> Unit)?) {
        error = block
    }

    override fun success(block: ((Result?) -> Unit)?) {
        success = block
    }

    override fun cancel() {
        cancel?.invoke()
    }

    /**
     * The parameter named error shadows the field, so this.error is needed to reach the stored
     * callback.
     */
    override fun error(error: Throwable?) {
        this.error?.invoke(error)
    }

    override fun success(outputData: Result?) {
        success?.invoke(outputData)
    }
}
