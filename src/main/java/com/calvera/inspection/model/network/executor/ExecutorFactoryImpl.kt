package com.calvera.inspection.model.network.executor

import com.calvera.inspection.model.sync.InspectionApi

/**
 * Basic factory for the simple executors
 */
class ExecutorFactoryImpl : ExecutorFactory {

    /**
     * The returned type is SimpleExecutor<*>, so callers must know which response type the chosen
     * [apiName] yields. Construction is left entirely to [api].
     */
    override fun create(api: InspectionApi, apiName: InspectionApi.ApiName): SimpleExecutor<*> {
        // The when has no else branch, so it must cover every ApiName. Adding a new enum value
        // fails compilation until a branch is added here.
        return when(apiName){
            InspectionApi.ApiName.INIT_CONNECTION -> api.getInitConnectionExecutor()
            InspectionApi.ApiName.GET_INSPECTION -> api.getGetInspectionsExecutor()
            InspectionApi.ApiName.GET_CHECKLISTS -> api.getGetChecklistsExecutor()
            InspectionApi.ApiName.GET_INSPECTION_UPDATES -> api.getGetInspectionUpdatesExecutor()
            InspectionApi.ApiName.GET_CHECKLIST_UPDATES -> api.getGetChecklistUpdatesExecutor()
            InspectionApi.ApiName.GET_CHECKLIST_DEF_BATCH -> api.getGetChecklistDefinitionsBatchExecutor()
            InspectionApi.ApiName.GET_CHECKLIST_DEF_FILTER -> api.getGetChecklistDefinitionsFilteredExecutor()
            InspectionApi.ApiName.GET_MASTER_CHECKLIST_DEF_UPDATES -> api.getGetMasterChecklistDefinitionsUpdateExecutor()
            InspectionApi.ApiName.GET_SITES -> api.getGetSitesExecutor()
            InspectionApi.ApiName.GET_SECTION_DEF -> api.getGetSectionDefinitionsExecutor()
            InspectionApi.ApiName.GET_QUESTION_DEF -> api.getGetQuestionsDefinitionsExecutor()
            InspectionApi.ApiName.GET_USER_HELP -> api.getGetUserHelpExecutor()
            InspectionApi.ApiName.GET_UNITS -> api.getGetUnitsExecutor()
            InspectionApi.ApiName.GET_QUESTIONS -> api.getGetQuestionsExecutor()
            InspectionApi.ApiName.GET_OBSERVATIONS -> api.getGetObservationsExecutor()
            InspectionApi.ApiName.CLEAN_SITES -> api.getCleanSitesExecutor()
            InspectionApi.ApiName.PREPARE_CHECKLISTS_DEF -> api.getPrepareChecklistDefDownloadExecutor()
        }
    }
}
