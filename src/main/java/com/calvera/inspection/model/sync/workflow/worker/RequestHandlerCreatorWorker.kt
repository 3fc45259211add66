/*
 * Creates the InspectionApi for an account as a workflow step, using the Realm handed over by the
 * database saver's perform block. Each of its three missing-value cases is passed to
 * workerResult.error as an Error object rather than thrown.
 */
package com.calvera.inspection.model.sync.workflow.worker

import android.content.Context
import com.calvera.inspection.Inspection
import com.calvera.inspection.model.sync.InspectionApi
import com.calvera.inspection.model.sync.InspectionApiFactory
import com.calvera.inspection.model.sync.InspectionApiFactoryImpl
import com.calvera.inspection.module.account.AccountData
import com.calvera.lib.leatherman.workflow.Worker
import io.realm.Realm

class RequestHandlerCreatorWorker
 constructor(
		 private val applicationContext: Context = Inspection.app,
		 private val syncApiFactory: InspectionApiFactory = InspectionApiFactoryImpl()
) : Worker<AccountData, InspectionApi>() {

	@Throws(Error::class)
	override fun doWork() {
            // Three nested null checks run in order: the databaseSaver, then the Realm cast, then
            // the input account. Each failing check has its own error message. Only when all three
            // are present does the factory build the api from the application context, the account
            // and the Realm.
            properties.databaseSaver?.perform { realm ->
		(realm as? Realm)?.let {
                    properties.inputData?.let { data ->
                        workerResult.success(
                            syncApiFactory.createInContext(applicationContext, data, it))
                    } ?: workerResult.error(
                        Error("The Account is missing"))
                } ?: workerResult.error(
                Error("The Realm instance is null"))

            } ?: workerResult.error(
            Error("Invalid Database saver configuration"))
    }


}
