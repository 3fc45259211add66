package com.calvera.lib.leatherman.workflow

/**
 * @param databaseSaver used to persist into database the status of the worker.
 * @param inputData the input for the current worker
 */
data class WorkerProperties<InputData>(
        var databaseSaver: WorkflowDatabaseSaver<*>? = null,
        var inputData: InputData? = null
)
