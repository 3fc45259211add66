/*
 * Base for workflow steps. Each instance gets a random UUID identifier, its own WorkerProperties
 * and a result object that is also exposed read-only as workerResult, and cancel delegates to that
 * result.
 */
package com.calvera.lib.leatherman.workflow

import java.util.UUID

abstract class Worker<InputData, OutputData>(
    internal val internalWorkerResult: InternalWorkerResult<OutputData>
) : BaseWorker<InputData> {
    val workerResult: WorkerResult<OutputData> = internalWorkerResult
    override val properties: WorkerProperties<InputData> = WorkerProperties()
    override val identifier = UUID.randomUUID().toString()

    override fun cancel() {
        internalWorkerResult.cancel()
    }

    constructor() : this(WorkerResultImpl())
}
