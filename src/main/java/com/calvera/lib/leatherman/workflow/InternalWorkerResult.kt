/*
 * Adds success, error and cancel methods that take optional callbacks to WorkerResult.
 */
package com.calvera.lib.leatherman.workflow

interface InternalWorkerResult<Result> : WorkerResult<Result> {
    fun success(block: ((Result?) -> Unit)? = null)

    fun error(block: ((Throwable?) -> Unit)? = null)

    fun cancel()

    fun cancel(block: (() -> Unit)? = null)
}
