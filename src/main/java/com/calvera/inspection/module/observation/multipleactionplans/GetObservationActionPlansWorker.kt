/*
 * Wraps the action-plan fetch as a workflow worker. Its input is an observation server id, and it
 * runs the executor inside the workflow's database saver with the realm the saver provides. It
 * reports success after the executor returns; failures that reach the outer catch are reported
 * through workerResult.error.
 */
package com.calvera.inspection.module.observation.multipleactionplans

import com.calvera.inspection.module.checklist.sending.InspectionRequestHandler
import com.calvera.lib.leatherman.workflow.Worker

import io.realm.Realm

import org.slf4j.LoggerFactory

class GetObservationActionPlansWorker(
    private val handler: InspectionRequestHandler,
    private val getObservationActionPlansExecutor: GetObservationActionPlansExecutor = GetObservationActionPlansExecutorImpl(handler),
) : Worker<Int, Unit>() {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetObservationActionPlansWorker::class.java.simpleName)
    }

    /**
     * Execute api with the realm given by the database saver.
     */
    override fun doWork() {
        try {

            LOG.debug("Execute the GetObservationActionPlansWorker")
            // If databaseSaver is null the block never runs, and neither success nor error is
            // reported.
            properties.databaseSaver?.perform {
                // The perform callback hands back an untyped value, so it is cast to Realm before
                // use.
                val realm = it as? Realm ?: throw Error("[GetObservationActionPlansWorker] Realm is null")
                val observationId = properties.inputData ?: throw Error("[GetObservationActionPlansWorker] observationId is null")

                getObservationActionPlansExecutor.execute(observationId, realm)
                LOG.debug("Successfully execute the GetObservationActionPlans")
                // Success is reported inside the saver block, after the executor has finished.
                workerResult.success()
            }
        } catch (e: Exception) {
            LOG.debug("Fail to execute the GetObservationActionPlansWorker with error: ${e.localizedMessage}")
            workerResult.error(e)
        }
    }
}
