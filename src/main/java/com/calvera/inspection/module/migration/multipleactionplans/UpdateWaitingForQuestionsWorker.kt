/*
 * Migration step that sets waitingForQuestions to true on every Checklist in the database inside
 * the database saver's perform block. It then reports success with its input data passed through
 * unchanged.
 */
package com.calvera.inspection.module.migration.multipleactionplans

import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.sync.workflow.worker.InitConnectionWorker
import com.calvera.lib.leatherman.workflow.Worker
import io.realm.Realm
import org.slf4j.LoggerFactory

internal class UpdateWaitingForQuestionsWorker : Worker<InitConnectionWorker.Param, InitConnectionWorker.Param>() {
    override fun doWork() {
        try {
            // A missing saver throws here, and the catch below turns that into workerResult.error.
            val databaseSaver = properties.databaseSaver
                ?: throw IllegalStateException("[UpdateWaitingForQuestionsWorker] DatabaseSaver is null")
            databaseSaver.perform { realm ->
                val realm = realm as? Realm ?: throw IllegalStateException("[UpdateWaitingForQuestionsWorker] Realm is null")
                updateWaitingForQuestionsFlag(realm = realm)
                workerResult.success(properties.inputData)
            }
        } catch (e: Exception) {
            LOG.debug("Fail on Update WaitingForQuestions with error: ${e.localizedMessage}")
            workerResult.error(e)
        }
    }

    private fun updateWaitingForQuestionsFlag(realm: Realm){
        // There is no filter, so every Checklist is set, and running the step again gives the same
        // result.
        realm.where(Checklist::class.java).findAll()?.forEach {
            it.waitingForQuestions = true
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(UpdateWaitingForQuestionsWorker::class.java.simpleName)
    }
}
