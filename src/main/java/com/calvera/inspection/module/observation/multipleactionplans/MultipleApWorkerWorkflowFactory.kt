/*
 * Creates a coroutine-scoped workflow that takes an observation id and produces no value.
 */
package com.calvera.inspection.module.observation.multipleactionplans

import com.calvera.lib.leatherman.workflow.WorkerWorkflow

import kotlinx.coroutines.CoroutineScope

interface MultipleApWorkerWorkflowFactory {

    /**
     * Create workflow
     */
    fun createMultipleApWorkerWorkflow(scope: CoroutineScope): WorkerWorkflow<Int, Unit>
}
