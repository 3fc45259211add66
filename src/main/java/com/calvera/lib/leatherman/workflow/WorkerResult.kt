package com.calvera.lib.leatherman.workflow

/**
 * Contract through which a worker reports its outcome, either a success value or an error.
 */
interface WorkerResult<Result> {
    /**
     * This method is used to registering a success value from a worker
     *
     * @param outputData the result expected to be used as an input for the next worker
     */
    fun success(outputData: Result? = null)

    /**
     * This method is used to registering an error from a worker
     *
     * @param error the expected error that was meet during the execution of the worker
     */
    fun error(error: Throwable? = null)
}
