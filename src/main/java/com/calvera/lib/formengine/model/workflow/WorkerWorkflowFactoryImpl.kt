package com.calvera.lib.formengine.model.workflow

import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.worker.FormDataFetcher
import com.calvera.lib.formengine.model.worker.ODataMetadataWorker
import com.calvera.lib.formengine.model.worker.ODataWorker
import com.calvera.lib.leatherman.workflow.WorkerContinuation
import com.calvera.lib.leatherman.workflow.WorkerWorkflow
import com.calvera.lib.leatherman.workflow.WorkerWorkflowImpl
import kotlinx.coroutines.CoroutineScope

/**
 * This factory concrete implementation will return a [WorkerWorkflow] based on the
 * [tableMetadata] available. This workflow downloads the metadata for the tables and then
 * the data.
 */
class WorkerWorkflowFactoryImpl : WorkerWorkflowFactory {

    /**
     * This workflow will cause metadata to be downloaded followed by the data for the list of
     * metadata supplied to this method.
     */
    override fun formBuildingWorkflow(tableMetadata: List<TableMetadata>, fetcher: FormDataFetcher, scope: CoroutineScope): WorkerWorkflow<Unit, Unit> {
        // Each workflow gets its own DatabaseSaver backed by the default handler.
        val workflow = WorkerWorkflowImpl<Unit, Unit>(scope, DatabaseSaver())

        // Stays null until the first table. With an empty list no worker is added and the workflow
        // is returned unchanged.
        var continuation: WorkerContinuation<TableMetadata, Unit?, Unit, Unit>? = null

        for (tm in tableMetadata) {
            val work = ODataMetadataWorker(tableMetadata = tm, fetcher = fetcher)

            // The first table begins the workflow, and each later table chains after the previous
            // one. Two tables A and B give metadata A, data, metadata B, data.
            continuation = (continuation?.then(work) ?: workflow.beginWith(work)).then(ODataWorker(fetcher = fetcher))
        }

        return workflow
    }
}
