/*
 * Groups the request executors and the optional account data into one InspectionApi object that
 * Dagger builds. Each constructor parameter overrides an InspectionApi property, so the class
 * holds no logic of its own. Callers take an executor from it and run the matching request type to
 * get its response type. The nested component is the entry point: it wires every parameter from
 * InspectionApiModule and hands back a ready instance.
 */
package com.calvera.inspection.model.sync

import com.calvera.inspection.injections.InspectionApiModule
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

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Dagger tells the executors apart by their full generic type, so each request and response pair
 * needs its own binding in the module. The batch and filtered checklist definition executors share
 * a response type but differ in request type, which keeps them distinct. The two executors given
 * as concrete classes are injected by class instead. accountData is nullable, so the module may
 * supply null, and users of this object must handle a missing account.
 */
class InspectionApiImpl @Inject constructor(
        override val initConnectionExecutor: RequestExecutor<InitConnectionRequest, InitConnectionResponse>,
        override val getInspectionsExecutor: RequestExecutor<GetInspectionsRequest, GetInspectionsResponse>,
        override val getInspectionUpdatesExecutor: RequestExecutor<GetInspectionUpdatesRequest, GetInspectionUpdatesResponse>,
        override val getChecklistsExecutor: RequestExecutor<GetChecklistsRequest, GetChecklistsResponse>,
        override val getChecklistUpdatesExecutor: RequestExecutor<GetChecklistUpdatesRequest, GetChecklistUpdateResponse>,
        override val prepareChecklistDefDownloadExecutor: PrepareChecklistDefDownloadExecutor,
        override val getChecklistDefinitionsBatchExecutor: RequestExecutor<GetChecklistDefinitionsBatchRequest, GetChecklistDefinitionsResponse>,
        override val getChecklistDefinitionsFilteredExecutor: RequestExecutor<GetChecklistDefinitionsFilterRequest, GetChecklistDefinitionsResponse>,
        override val getMasterChecklistDefinitionsUpdateExecutor: RequestExecutor<GetMasterChecklistDefinitionUpdatesRequest, GetMasterChecklistDefinitionUpdatesResponse>,
        override val getSitesExecutor: RequestExecutor<GetSitesRequest, GetSitesResponse>,
        override val cleanSitesExecutor: CleanSiteSimpleExecutor,
        override val getSectionDefinitionsExecutor: RequestExecutor<GetSectionDefinitionsRequest, GetSectionDefinitionsResponse>,
        override val getQuestionsDefinitionsExecutor: RequestExecutor<GetQuestionDefinitionsRequest, GetQuestionDefinitionsResponse>,
        override val getUserHelpExecutor: RequestExecutor<GetUserHelpRequest, GetUserHelpResponse>,
        override val getUnitsExecutor: RequestExecutor<GetUnitsRequest, GetUnitsResponse>,
        override val getQuestionsExecutor: RequestExecutor<GetQuestionsRequest, GetQuestionsResponse>,
        override val getObservationsExecutor: RequestExecutor<GetObservationsRequest, GetObservationsResponse>,
        override val accountData: AccountData?
) : InspectionApi
{

    // @Singleton gives the component its scope: any binding the module marks as singleton is
    // created once per component instance and shared by every object that component builds.
    @Singleton
    @dagger.Component(modules = arrayOf(InspectionApiModule::class))
    interface Component {
        /**
         * Returns an instance whose constructor parameters are all resolved from the module; a
         * missing binding for any of them fails at compile time rather than at run time.
         */
        fun inspectionApi(): InspectionApiImpl
    }
}
