package com.calvera.lib.formengine.model.workflow

import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.worker.FormDataFetcher
import com.calvera.lib.leatherman.workflow.WorkerWorkflow
import kotlinx.coroutines.CoroutineScope

/**
 * Factory interface that will construct a [WorkerWorkflow] for different cases. This interface must
 * respect the contract specified in each method that it implements.
 */
interface WorkerWorkflowFactory {
    /**
     * Will create a [WorkerWorkflow] starting with pulling [tableMetadata] data to upgrade
     * the database for all tables and then fetch the data for those tables.
     */
    fun formBuildingWorkflow(tableMetadata: List<TableMetadata>, fetcher: FormDataFetcher, scope: CoroutineScope): WorkerWorkflow<Unit, Unit>
}
