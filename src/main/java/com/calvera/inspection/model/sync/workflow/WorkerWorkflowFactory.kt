/*
 * Declares the four sync workflows a caller can build. Each one takes InitConnectionWorker.Param
 * and runs in a CoroutineScope the caller supplies. They differ in declared result type:
 * InspectionApi for the connection and action-plan migration workflows, Unit for updates, and
 * AccountData for credentials.
 */
package com.calvera.inspection.model.sync.workflow

import com.calvera.inspection.model.sync.InspectionApi
import com.calvera.inspection.model.sync.workflow.worker.InitConnectionWorker
import com.calvera.inspection.module.account.AccountData
import com.calvera.lib.leatherman.workflow.WorkerWorkflow
import kotlinx.coroutines.CoroutineScope

interface WorkerWorkflowFactory {
    fun initConnectionWorkflow(scope: CoroutineScope):  WorkerWorkflow<InitConnectionWorker.Param, InspectionApi>
    fun updateWorkflow(scope: CoroutineScope):  WorkerWorkflow<InitConnectionWorker.Param, Unit>
    fun credentialWorkflow(scope: CoroutineScope): WorkerWorkflow<InitConnectionWorker.Param, AccountData>
    fun migrateActionPlansWorkflow(scope: CoroutineScope): WorkerWorkflow<InitConnectionWorker.Param, InspectionApi>
}
