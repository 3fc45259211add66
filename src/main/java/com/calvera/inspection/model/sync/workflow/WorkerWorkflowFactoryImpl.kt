/*
 * Builds each sync workflow as a WorkerWorkflowImpl bound to the given scope and to a
 * DatabaseSaver created for it alone. Each method then registers an ordered chain of workers with
 * beginWith followed by then calls. Most steps are ExecutorRequestWorker instances that differ
 * only by the InspectionApi.ApiName passed in, so the chains vary mainly in which names they list
 * and in the workers around them. Each call returns a new workflow with new workers, so the
 * workflows built here share no state. In every chain that issues requests,
 * RequestHandlerCreatorWorker is placed before the first ExecutorRequestWorker.
 */
package com.calvera.inspection.model.sync.workflow

import com.calvera.inspection.model.sync.InspectionApi
import com.calvera.inspection.model.sync.workflow.worker.ExecutorRequestWorker
import com.calvera.inspection.model.sync.workflow.worker.InitConnectionWorker
import com.calvera.inspection.model.sync.workflow.worker.MediaGarbageCollectorWorker
import com.calvera.inspection.model.sync.workflow.worker.MobileHeaderCleanerWorker
import com.calvera.inspection.model.sync.workflow.worker.RequestHandlerCreatorWorker
import com.calvera.inspection.model.sync.workflow.worker.SaveAccountWorker
import com.calvera.inspection.model.sync.workflow.worker.SyncDateUpdateWorker
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.migration.multipleactionplans.UpdateWaitingForQuestionsWorker
import com.calvera.lib.leatherman.workflow.WorkerWorkflow
import com.calvera.lib.leatherman.workflow.WorkerWorkflowImpl
import kotlinx.coroutines.CoroutineScope

class WorkerWorkflowFactoryImpl : WorkerWorkflowFactory {

    /**
     * Shortest chain, with just InitConnectionWorker then SaveAccountWorker and AccountData as the
     * declared result. It shares its first two steps with initConnectionWorkflow but has no
     * ExecutorRequestWorker steps.
     */
    override fun credentialWorkflow(scope: CoroutineScope): WorkerWorkflow<InitConnectionWorker.Param, AccountData> =
        WorkerWorkflowImpl<InitConnectionWorker.Param, AccountData>(scope, DatabaseSaver()).also {
            it.beginWith(InitConnectionWorker())
                .then(SaveAccountWorker())
        }

    /**
     * Full chain: the same two account steps as credentialWorkflow, then
     * RequestHandlerCreatorWorker, then thirteen ExecutorRequestWorker steps from GET_INSPECTION
     * to GET_OBSERVATIONS, and SyncDateUpdateWorker last. GET_SITES is placed directly before
     * CLEAN_SITES, as in updateWorkflow.
     */
    override fun initConnectionWorkflow(scope: CoroutineScope): WorkerWorkflow<InitConnectionWorker.Param, InspectionApi> =
        WorkerWorkflowImpl<InitConnectionWorker.Param, InspectionApi>(scope, DatabaseSaver()).also {
            it.beginWith(InitConnectionWorker())
                .then(SaveAccountWorker())
                .then(RequestHandlerCreatorWorker())
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_INSPECTION))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_CHECKLISTS))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_CHECKLIST_DEF_BATCH))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_CHECKLIST_DEF_FILTER))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_MASTER_CHECKLIST_DEF_UPDATES))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_SITES))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.CLEAN_SITES))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_SECTION_DEF))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_QUESTION_DEF))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_USER_HELP))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_UNITS))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_QUESTIONS))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_OBSERVATIONS))
                .then(SyncDateUpdateWorker())
        }

    /**
     * Opens with UpdateWaitingForQuestionsWorker before InitConnectionWorker and has neither
     * SaveAccountWorker nor SyncDateUpdateWorker. It requests only GET_QUESTIONS and
     * GET_OBSERVATIONS, the same two requests that close the full chain.
     */
    override fun migrateActionPlansWorkflow(scope: CoroutineScope): WorkerWorkflow<InitConnectionWorker.Param, InspectionApi> =
        WorkerWorkflowImpl<InitConnectionWorker.Param, InspectionApi>(scope, DatabaseSaver()).also {
            it.beginWith(UpdateWaitingForQuestionsWorker())
                .then(InitConnectionWorker())
                .then(RequestHandlerCreatorWorker())
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_QUESTIONS))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_OBSERVATIONS))
        }

    /**
     * Compared with initConnectionWorkflow, this chain opens with MobileHeaderCleanerWorker and
     * has no SaveAccountWorker. It replaces GET_INSPECTION and GET_CHECKLISTS with
     * GET_INSPECTION_UPDATES and GET_CHECKLIST_UPDATES and adds PREPARE_CHECKLISTS_DEF before
     * GET_CHECKLIST_DEF_BATCH, giving fourteen requests. It appends MediaGarbageCollectorWorker
     * after SyncDateUpdateWorker, and its declared result type is Unit.
     */
    override fun updateWorkflow(scope: CoroutineScope): WorkerWorkflow<InitConnectionWorker.Param, Unit> =
        WorkerWorkflowImpl<InitConnectionWorker.Param, Unit>(scope, DatabaseSaver()).also {
            it.beginWith(MobileHeaderCleanerWorker())
                .then(InitConnectionWorker())
                .then(RequestHandlerCreatorWorker())
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_INSPECTION_UPDATES))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_CHECKLIST_UPDATES))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.PREPARE_CHECKLISTS_DEF))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_CHECKLIST_DEF_BATCH))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_CHECKLIST_DEF_FILTER))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_MASTER_CHECKLIST_DEF_UPDATES))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_SITES))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.CLEAN_SITES))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_SECTION_DEF))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_QUESTION_DEF))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_USER_HELP))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_UNITS))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_QUESTIONS))
                .then(ExecutorRequestWorker(InspectionApi.ApiName.GET_OBSERVATIONS))
                .then(SyncDateUpdateWorker())
                .then(MediaGarbageCollectorWorker())
        }
}
