/*
 * Runs one request of an InspectionApi as a workflow step, picked by the ApiName given at
 * construction. doWork takes the InspectionApi from the input, has the executor factory build the
 * executor for that api and name, and runs it. The same api instance is then reported as the
 * result.
 */
package com.calvera.inspection.model.sync.workflow.worker

import com.calvera.inspection.model.network.executor.ExecutorFactory
import com.calvera.inspection.model.network.executor.ExecutorFactoryImpl
import com.calvera.inspection.model.sync.InspectionApi
import com.calvera.lib.leatherman.workflow.Worker
import org.slf4j.LoggerFactory

class ExecutorRequestWorker
 constructor(
	 private val name: InspectionApi.ApiName,
	 private val executorFactory: ExecutorFactory = ExecutorFactoryImpl())
	: Worker<InspectionApi, InspectionApi>() {

	companion object {
	    private val LOG = LoggerFactory.getLogger(ExecutorRequestWorker::class.java.simpleName)
	}

	override val identifier: String
		get() = name.endPoint

	@Throws(Error::class)
	override fun doWork() {
		try {
			LOG.debug("Execute the $identifier")
			val syncApi = properties.inputData
				?: throw Error("InspectionApi is null")

			// A new executor is built on each run. Success is reported only after execute returns;
			// an Exception thrown by the factory or by the executor goes to the catch and then to
			// workerResult.error.
			executorFactory.create(syncApi, name).execute()
			LOG.debug("Successfully execute the $identifier")
			workerResult.success(syncApi)
		} catch (e: Exception) {
			LOG.debug("Fail to execute the $identifier with error: ${e.localizedMessage}")
			workerResult.error(e)
		}
	}
}
