/*
 * Picks the executor for one sync step by mapping an InspectionApi.ApiName to the matching
 * executor property of the given InspectionApi. Nothing is built here: the result is whatever that
 * property holds, so the api object owns each executor's lifetime and setup. The when is used as a
 * value and has no else branch, so Kotlin requires it to cover every ApiName, and a new enum value
 * won't compile until it gets a branch.
 */
package com.calvera.inspection.model.network.executor

import com.calvera.inspection.model.sync.InspectionApi

/**
 * Basic factory for the simple executors
 */
class ExecutorFactoryImpl : ExecutorFactory {

    /**
     * The star projection drops each executor's response type, so a caller must cast the result
     * before passing it a typed previous response.
     */
    override fun create(api: InspectionApi, apiName: InspectionApi.ApiName): SimpleExecutor<*> {
        return when(apiName){
            InspectionApi.ApiName.INIT_CONNECTION -> api.initConnectionExecutor
            InspectionApi.ApiName.GET_INSPECTION -> api.getInspectionsExecutor
            InspectionApi.ApiName.GET_CHECKLISTS -> api.getChecklistsExecutor
            InspectionApi.ApiName.GET_INSPECTION_UPDATES -> api.getInspectionUpdatesExecutor
            InspectionApi.ApiName.GET_CHECKLIST_UPDATES -> api.getChecklistUpdatesExecutor
            InspectionApi.ApiName.GET_CHECKLIST_DEF_BATCH -> api.getChecklistDefinitionsBatchExecutor
            InspectionApi.ApiName.GET_CHECKLIST_DEF_FILTER -> api.getChecklistDefinitionsFilteredExecutor
            InspectionApi.ApiName.GET_MASTER_CHECKLIST_DEF_UPDATES -> api.getMasterChecklistDefinitionsUpdateExecutor
            InspectionApi.ApiName.GET_SITES -> api.getSitesExecutor
            InspectionApi.ApiName.GET_SECTION_DEF -> api.getSectionDefinitionsExecutor
            InspectionApi.ApiName.GET_QUESTION_DEF -> api.getQuestionsDefinitionsExecutor
            InspectionApi.ApiName.GET_USER_HELP -> api.getUserHelpExecutor
            InspectionApi.ApiName.GET_UNITS -> api.getUnitsExecutor
            InspectionApi.ApiName.GET_QUESTIONS -> api.getQuestionsExecutor
            InspectionApi.ApiName.GET_OBSERVATIONS -> api.getObservationsExecutor
            InspectionApi.ApiName.CLEAN_SITES -> api.cleanSitesExecutor
            InspectionApi.ApiName.PREPARE_CHECKLISTS_DEF -> api.prepareChecklistDefDownloadExecutor
        }
    }
}
