package com.calvera.lib.leatherman.workflow

/**
 * The base interface to work with a worker.
 */
interface BaseWorker<InputData> {
    /**
     * An identifier used to identify the worker
     */
    val identifier: String

    /**
     * Holds the input data, set by the previous worker before doWork.
     */
    val properties: WorkerProperties<InputData>

    fun doWork()

    fun cancel()
}
