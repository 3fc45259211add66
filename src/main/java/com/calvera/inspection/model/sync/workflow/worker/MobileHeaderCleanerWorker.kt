/*
 * Clears mobile header data as a workflow step that takes an InitConnectionWorker.Param and passes
 * it on untouched. doWork gives the Realm from the database saver's perform block to the cleaner
 * executor. Once execute returns, it reports the original input as its result, so whatever
 * consumes this result gets the same Param.
 */
package com.calvera.inspection.model.sync.workflow.worker

import com.calvera.inspection.model.network.executor.MobileHeaderCleanerExecutor
import com.calvera.inspection.model.network.executor.MobileHeaderCleanerExecutorImpl
import com.calvera.lib.leatherman.workflow.Worker
import io.realm.Realm
import org.slf4j.LoggerFactory

class MobileHeaderCleanerWorker
/**
 * Generates a no-argument constructor for Java callers, which uses the default executor.
 */
@JvmOverloads
constructor(
		private val headerCleanerExecutor: MobileHeaderCleanerExecutor = MobileHeaderCleanerExecutorImpl())
	: Worker<InitConnectionWorker.Param, InitConnectionWorker.Param>() {

	companion object {
	        private val LOG =
                    LoggerFactory.getLogger(MobileHeaderCleanerWorker::class.java.simpleName)
	}

	override fun doWork() {
            try {
		properties.databaseSaver?.perform { realm ->
                    headerCleanerExecutor
                        .execute(realm as? Realm
                        ?: throw Error("[MobileHeaderCleanerWorker] Realm is null"))
                    workerResult.success(properties.inputData)
                }?:throw Error("[MobileHeaderCleanerWorker] DatabaseSaver is null")

        } catch (e: Exception) {
            LOG.debug("Fail to clean the header data with error: ${e.localizedMessage}")
            workerResult.error(e)
        }
    }

}
