/*
 * Declares the request executors the inspection server sync works through, each typed by the
 * request model it takes and the response model it yields. Callers get an implementation from
 * InspectionApiFactory and pick the executor for the data they need: connection setup,
 * inspections, checklists and their updates, checklist, section and question definitions, sites,
 * units, questions, observations and user help. The interface holds no state of its own, so
 * whether executors share a connection, account or Realm is up to the implementation. ApiName
 * pairs each operation with its server endpoint name.
 */
package com.calvera.inspection.model.sync

import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsBatchRequest
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsFilterRequest
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsResponse
import com.calvera.inspection.model.jsonmodel.GetChecklistUpdateResponse
import com.calvera.inspection.model.jsonmodel.GetChecklistUpdatesRequest
import com.calvera.inspection.model.jsonmodel.GetChecklistsRequest
import com.calvera.inspection.model.jsonmodel.GetChecklistsResponse
import com.calvera.inspection.model.jsonmodel.GetInspectionUpdatesRequest
import com.calvera.inspection.model.jsonmodel.GetInspectionUpdatesResponse
import com.calvera.inspection.model.jsonmodel.GetInspectionsRequest
import com.calvera.inspection.model.jsonmodel.GetInspectionsResponse
import com.calvera.inspection.model.jsonmodel.GetMasterChecklistDefinitionUpdatesRequest
import com.calvera.inspection.model.jsonmodel.GetMasterChecklistDefinitionUpdatesResponse
import com.calvera.inspection.model.jsonmodel.GetObservationsRequest
import com.calvera.inspection.model.jsonmodel.GetObservationsResponse
import com.calvera.inspection.model.jsonmodel.GetQuestionDefinitionsRequest
import com.calvera.inspection.model.jsonmodel.GetQuestionDefinitionsResponse
import com.calvera.inspection.model.jsonmodel.GetQuestionsRequest
import com.calvera.inspection.model.jsonmodel.GetQuestionsResponse
import com.calvera.inspection.model.jsonmodel.GetSectionDefinitionsRequest
import com.calvera.inspection.model.jsonmodel.GetSectionDefinitionsResponse
import com.calvera.inspection.model.jsonmodel.GetSitesRequest
import com.calvera.inspection.model.jsonmodel.GetSitesResponse
import com.calvera.inspection.model.jsonmodel.GetUnitsRequest
import com.calvera.inspection.model.jsonmodel.GetUnitsResponse
import com.calvera.inspection.model.jsonmodel.GetUserHelpRequest
import com.calvera.inspection.model.jsonmodel.GetUserHelpResponse
import com.calvera.inspection.model.jsonmodel.InitConnectionRequest
import com.calvera.inspection.model.jsonmodel.InitConnectionResponse
import com.calvera.inspection.model.network.executor.CleanSiteSimpleExecutor
import com.calvera.inspection.model.network.executor.PrepareChecklistDefDownloadExecutor
import com.calvera.inspection.model.network.executor.RequestExecutor
import com.calvera.inspection.module.account.AccountData

interface InspectionApi {

    val initConnectionExecutor: RequestExecutor<InitConnectionRequest, InitConnectionResponse>

    val getInspectionsExecutor: RequestExecutor<GetInspectionsRequest, GetInspectionsResponse>

    val getChecklistsExecutor: RequestExecutor<GetChecklistsRequest, GetChecklistsResponse>

    val getInspectionUpdatesExecutor: RequestExecutor<GetInspectionUpdatesRequest, GetInspectionUpdatesResponse>

    val getChecklistUpdatesExecutor: RequestExecutor<GetChecklistUpdatesRequest, GetChecklistUpdateResponse>

    /**
     * Both checklist-definition executors return the same response type and map to the same
     * endpoint name in ApiName; they differ only in the request model, a batch request here and a
     * filter request below.
     */
    val getChecklistDefinitionsBatchExecutor: RequestExecutor<GetChecklistDefinitionsBatchRequest, GetChecklistDefinitionsResponse>

    val getChecklistDefinitionsFilteredExecutor: RequestExecutor<GetChecklistDefinitionsFilterRequest, GetChecklistDefinitionsResponse>

    val getMasterChecklistDefinitionsUpdateExecutor: RequestExecutor<GetMasterChecklistDefinitionUpdatesRequest, GetMasterChecklistDefinitionUpdatesResponse>

    val getSitesExecutor: RequestExecutor<GetSitesRequest, GetSitesResponse>

    val getSectionDefinitionsExecutor: RequestExecutor<GetSectionDefinitionsRequest, GetSectionDefinitionsResponse>

    val getQuestionsDefinitionsExecutor: RequestExecutor<GetQuestionDefinitionsRequest, GetQuestionDefinitionsResponse>

    val getUserHelpExecutor: RequestExecutor<GetUserHelpRequest, GetUserHelpResponse>

    val getUnitsExecutor: RequestExecutor<GetUnitsRequest, GetUnitsResponse>

    val getQuestionsExecutor: RequestExecutor<GetQuestionsRequest, GetQuestionsResponse>

    val getObservationsExecutor: RequestExecutor<GetObservationsRequest, GetObservationsResponse>

    /**
     * Unlike the executors above, this one and the next are concrete executor types rather than a
     * RequestExecutor parameterised by request and response models.
     */
    val cleanSitesExecutor: CleanSiteSimpleExecutor

    val prepareChecklistDefDownloadExecutor : PrepareChecklistDefDownloadExecutor

    /**
     * Nullable, so callers must handle an API instance that carries no account data.
     */
    val accountData: AccountData?

    enum class ApiName constructor(val endPoint: String) {
        // endPoint holds the server operation name; GET_CHECKLIST_DEF_BATCH and
        // GET_CHECKLIST_DEF_FILTER share one name, so code that maps an endpoint string back to an
        // entry cannot tell those two apart by the string alone.
        INIT_CONNECTION("InitConnection"),
        GET_INSPECTION("GetInspections"),
        GET_CHECKLISTS("GetChecklists"),
        GET_INSPECTION_UPDATES("GetInspectionUpdates"),
        GET_CHECKLIST_UPDATES("GetChecklistUpdates"),
        GET_CHECKLIST_DEF_BATCH("GetChecklistDefinitions"),
        GET_CHECKLIST_DEF_FILTER("GetChecklistDefinitions"),
        GET_MASTER_CHECKLIST_DEF_UPDATES("GetMasterChecklistDefinitionUpdates"),
        GET_SITES("GetSites"),
        GET_SECTION_DEF("GetSectionDefinitions"),
        GET_QUESTION_DEF("GetQuestionDefinitions"),
        GET_USER_HELP("GetUserHelp"),
        GET_UNITS("GetUnits"),
        GET_QUESTIONS("GetQuestions"),
        GET_OBSERVATIONS("GetObservations"),
        CLEAN_SITES(""),
        PREPARE_CHECKLISTS_DEF("")
    }
}
