/*
 * Saves the AccountData given as the worker's input through an AccountSaverExecutor, along with
 * the application context, and reports the outcome on workerResult. On success the same data is
 * passed on as output. A missing input, or any exception the saver throws, becomes
 * workerResult.error instead of propagating.
 */
package com.calvera.inspection.model.sync.workflow.worker

import android.content.Context
import com.calvera.inspection.Inspection
import com.calvera.inspection.model.network.executor.AccountSaverExecutor
import com.calvera.inspection.model.network.executor.AccountSaverExecutorImpl
import com.calvera.inspection.module.account.AccountData
import com.calvera.lib.leatherman.workflow.Worker
import org.slf4j.LoggerFactory

class SaveAccountWorker(
    private val applicationContext: Context = Inspection.app,
    private var accountSaver: AccountSaverExecutor = AccountSaverExecutorImpl()
) : Worker<AccountData, AccountData>() {

    override fun doWork() {
        try {
            LOG.debug("Save the user account")

            val data = properties.inputData

            data?.let {
                accountSaver.execute(data, applicationContext)
                LOG.debug("Successfully save the user account")
                workerResult.success(data)
            } ?: run {
                // Thrown only to reach the catch below, so a missing input is reported through the
                // same error path as a failed save.
                throw IllegalStateException("Missing Account data")
            }

        } catch (error: Exception) {
            LOG.debug("Fail to save the user account with error: ${error.localizedMessage}")
            workerResult.error(error)
        }

    }

    companion object {
        private val LOG = LoggerFactory.getLogger(SaveAccountWorker::class.java.simpleName)
    }
}
