/*
 * Wires the inspection client's network layer into a Dagger graph around one Realm instance
 * supplied when the module is constructed. The module exposes that Realm, a shared RequestFactory,
 * and one RequestExecutor per web service call. Each executor is built the same way: a
 * call-specific arguments provider and response handler are paired with the shared factory, a
 * JsonWebService entry converted by toFunction, and the response Class. Most providers are
 * @Singleton, so the component holding this module builds each object once and hands the same
 * instance to every consumer. Bindings from CalveraServerModule are included so the factory can
 * receive its ICalveraServer.
 */
package com.calvera.inspection.injections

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
import com.calvera.inspection.model.network.executor.MobileHeaderItemUpdater
import com.calvera.inspection.model.network.executor.MobileHeaderItemUpdaterImpl
import com.calvera.inspection.model.network.executor.RequestExecutor
import com.calvera.inspection.model.network.executor.RequestExecutorImpl
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsBatchedArgumentsProvider
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsFilteredArgumentsProvider
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsResponseHandler
import com.calvera.inspection.model.network.executor.getchecklists.GetChecklistsArgumentsProvider
import com.calvera.inspection.model.network.executor.getchecklists.GetChecklistsResponseHandler
import com.calvera.inspection.model.network.executor.getchecklistupdates.GetChecklistUpdatesArgumentsProvider
import com.calvera.inspection.model.network.executor.getchecklistupdates.GetChecklistUpdatesResponseHandler
import com.calvera.inspection.model.network.executor.getinspections.GetInspectionsArgumentsProvider
import com.calvera.inspection.model.network.executor.getinspections.GetInspectionsResponseHandler
import com.calvera.inspection.model.network.executor.getinspectionupdates.GetInspectionUpdatesArgumentsProvider
import com.calvera.inspection.model.network.executor.getinspectionupdates.GetInspectionUpdatesResponseHandler
import com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates.GetMasterChecklistDefinitionUpdatesArgumentsProvider
import com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates.GetMasterChecklistDefinitionUpdatesResponseHandler
import com.calvera.inspection.model.network.executor.getobservations.GetObservationsArgumentsProvider
import com.calvera.inspection.model.network.executor.getobservations.GetObservationsResponseHandler
import com.calvera.inspection.model.network.executor.getquestiondefinitions.GetQuestionDefinitionsArgumentsProvider
import com.calvera.inspection.model.network.executor.getquestiondefinitions.GetQuestionDefinitionsResponseHandler
import com.calvera.inspection.model.network.executor.getquestions.GetQuestionsArgumentsProvider
import com.calvera.inspection.model.network.executor.getquestions.GetQuestionsResponseHandler
import com.calvera.inspection.model.network.executor.getsectiondefinitions.GetSectionDefinitionsArgumentsProvider
import com.calvera.inspection.model.network.executor.getsectiondefinitions.GetSectionDefinitionsResponseHandler
import com.calvera.inspection.model.network.executor.getsites.GetSitesArgumentsProvider
import com.calvera.inspection.model.network.executor.getsites.GetSitesResponseHandler
import com.calvera.inspection.model.network.executor.getunits.GetUnitsArgumentsProvider
import com.calvera.inspection.model.network.executor.getunits.GetUnitsResponseHandler
import com.calvera.inspection.model.network.executor.getuserhelp.GetUserHelpArgumentsProvider
import com.calvera.inspection.model.network.executor.getuserhelp.GetUserHelpResponseHandler
import com.calvera.inspection.model.network.executor.initconnection.InitConnectionArgumentsProvider
import com.calvera.inspection.model.network.executor.initconnection.InitConnectionResponseHandler
import com.calvera.inspection.model.network.executor.questionlinker.QuestionLinker
import com.calvera.inspection.model.network.executor.questionlinker.QuestionLinkerImpl
import com.calvera.inspection.model.network.executor.request.JsonWebService
import com.calvera.inspection.model.network.executor.request.RequestFactory
import com.calvera.inspection.model.network.executor.request.toFunction
import com.calvera.inspection.module.account.AccountData
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.network.server.ICalveraServer
import dagger.Module
import dagger.Provides
import io.realm.Realm
import javax.inject.Singleton

/**
 * The constructor takes an argument, so Dagger cannot create this module by itself. The component
 * builder must be given an instance, with the Realm already obtained, before any binding here can
 * be resolved.
 */
@Module(includes = [CalveraServerModule::class])
class InspectionApiModule(private val realm: Realm) {

    /**
     * Unscoped, yet every injection still receives the same object, because the method returns the
     * constructor field rather than obtaining a new Realm. Realm instances are confined to the
     * thread that obtained them, so every consumer of this binding inherits that constraint.
     */
    @Provides
    internal fun realm(): Realm {
        return this.realm
    }

    fun getRealm(): Realm {
        return this.realm
    }

    /**
     * This method is the template for every executor below. The arguments provider and response
     * handler types belong to one call and are resolved by Dagger from other bindings. The
     * requestFactory parameter comes from the singleton requestFactory() provider, so every
     * executor here shares one factory.
     */
    @Provides
    @Singleton
    internal fun initConnectionExecutor(argumentsProvider: InitConnectionArgumentsProvider, responseHandler: InitConnectionResponseHandler, requestFactory: RequestFactory): RequestExecutor<InitConnectionRequest, InitConnectionResponse> {
        // The response Class is passed as a value because the generic type arguments of
        // RequestExecutor are erased at runtime. When editing or copying one of these methods,
        // keep the JsonWebService entry, the provider, the handler and the Class all on the same
        // call.
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.InitConnection.toFunction(), InitConnectionResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun getUserHelpExecutor(argumentsProvider: GetUserHelpArgumentsProvider, responseHandler: GetUserHelpResponseHandler, requestFactory: RequestFactory): RequestExecutor<GetUserHelpRequest, GetUserHelpResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetUserHelp.toFunction(), GetUserHelpResponse::class.java)
    }

    /**
     * Dagger keys bindings by return type, not method name. Each RequestExecutor<Request,
     * Response> pair must therefore be provided only once in the component, or Dagger reports a
     * duplicate binding.
     */
    @Provides
    @Singleton
    internal fun getInspectionExecutor(argumentsProvider: GetInspectionsArgumentsProvider, responseHandler: GetInspectionsResponseHandler, requestFactory: RequestFactory): RequestExecutor<GetInspectionsRequest, GetInspectionsResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetInspections.toFunction(), GetInspectionsResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun getInspectionUpdatesExecutor(argumentsProvider: GetInspectionUpdatesArgumentsProvider, responseHandler: GetInspectionUpdatesResponseHandler, requestFactory: RequestFactory): RequestExecutor<GetInspectionUpdatesRequest, GetInspectionUpdatesResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetInspectionUpdates.toFunction(), GetInspectionUpdatesResponse::class.java)
    }

    /**
     * Injection sites must ask for exactly these type arguments. A RequestExecutor with a
     * different request or response type would not resolve to this binding.
     */
    @Provides
    @Singleton
    internal fun getMasterChecklistDefinitionUpdatesExecutor(argumentsProvider: GetMasterChecklistDefinitionUpdatesArgumentsProvider, responseHandler: GetMasterChecklistDefinitionUpdatesResponseHandler, requestFactory: RequestFactory): RequestExecutor<GetMasterChecklistDefinitionUpdatesRequest, GetMasterChecklistDefinitionUpdatesResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetMasterChecklistDefinitionUpdates.toFunction(), GetMasterChecklistDefinitionUpdatesResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun getUnitsExecutor(argumentsProvider: GetUnitsArgumentsProvider, responseHandler: GetUnitsResponseHandler, requestFactory: RequestFactory): RequestExecutor<GetUnitsRequest, GetUnitsResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetUnits.toFunction(), GetUnitsResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun getChecklistsExecutor(argumentsProvider: GetChecklistsArgumentsProvider, responseHandler: GetChecklistsResponseHandler, requestFactory: RequestFactory): RequestExecutor<GetChecklistsRequest, GetChecklistsResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetChecklists.toFunction(), GetChecklistsResponse::class.java)
    }

    /**
     * The request type is GetChecklistUpdatesRequest, but the response type is
     * GetChecklistUpdateResponse. An injection point must name this exact pair to receive this
     * executor.
     */
    @Provides
    @Singleton
    internal fun getChecklistUpdatesExecutor(argumentsProvider: GetChecklistUpdatesArgumentsProvider, responseHandler: GetChecklistUpdatesResponseHandler, requestFactory: RequestFactory): RequestExecutor<GetChecklistUpdatesRequest, GetChecklistUpdateResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetChecklistUpdates.toFunction(), GetChecklistUpdateResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun getSitesExecutor(argumentsProvider: GetSitesArgumentsProvider, responseHandler: GetSitesResponseHandler, requestFactory: RequestFactory): RequestExecutor<GetSitesRequest, GetSitesResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetSites.toFunction(), GetSitesResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun getObservationsExecutor(argumentsProvider: GetObservationsArgumentsProvider, responseHandler: GetObservationsResponseHandler, requestFactory: RequestFactory): RequestExecutor<GetObservationsRequest, GetObservationsResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetObservations.toFunction(), GetObservationsResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun formEngine(): FormEngine {
        return FormEngineImpl.instance
    }

    /**
     * This binding and the next use the same GetChecklistDefinitions service, response type and
     * handler type. They differ only in the request type and arguments provider, and that request
     * type is what makes them two separate Dagger keys.
     */
    @Provides
    @Singleton
    internal fun getChecklistDefinitionsFilterExecutor(argumentsProvider: GetChecklistDefinitionsFilteredArgumentsProvider, responseHandler: GetChecklistDefinitionsResponseHandler, requestFactory: RequestFactory)
            : RequestExecutor<GetChecklistDefinitionsFilterRequest, GetChecklistDefinitionsResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetChecklistDefinitions.toFunction(), GetChecklistDefinitionsResponse::class.java)
    }

    /**
     * Both checklist definition executors take GetChecklistDefinitionsResponseHandler. If that
     * handler is unscoped, Dagger builds a separate one for each executor; if it is scoped to this
     * component, both executors share one.
     */
    @Provides
    @Singleton
    internal fun getChecklistDefinitionsBatchExecutor(argumentsProvider: GetChecklistDefinitionsBatchedArgumentsProvider, responseHandler: GetChecklistDefinitionsResponseHandler, requestFactory: RequestFactory)
            : RequestExecutor<GetChecklistDefinitionsBatchRequest, GetChecklistDefinitionsResponse> {
        // Apart from the request type, this line matches the filtered variant, so both variants
        // call the same remote service. To change which service one variant calls, edit only its
        // own provider method.
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetChecklistDefinitions.toFunction(), GetChecklistDefinitionsResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun getQuestionDefinitionsExecutor(argumentsProvider: GetQuestionDefinitionsArgumentsProvider, responseHandler: GetQuestionDefinitionsResponseHandler, requestFactory: RequestFactory)
            : RequestExecutor<GetQuestionDefinitionsRequest, GetQuestionDefinitionsResponse> {
        // The question definition, question and section definition executors below follow the same
        // pattern. Each one binds its own request and response pair to a single JsonWebService
        // entry.
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetQuestionDefinitions.toFunction(), GetQuestionDefinitionsResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun getQuestionsExecutor(argumentsProvider: GetQuestionsArgumentsProvider, responseHandler: GetQuestionsResponseHandler, requestFactory: RequestFactory)
            : RequestExecutor<GetQuestionsRequest, GetQuestionsResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetQuestions.toFunction(), GetQuestionsResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun getSectionDefinitionsExecutor(argumentsProvider: GetSectionDefinitionsArgumentsProvider, responseHandler: GetSectionDefinitionsResponseHandler, requestFactory: RequestFactory)
            : RequestExecutor<GetSectionDefinitionsRequest, GetSectionDefinitionsResponse> {
        return RequestExecutorImpl(argumentsProvider, responseHandler, requestFactory, JsonWebService.GetSectionDefinitions.toFunction(), GetSectionDefinitionsResponse::class.java)
    }

    @Provides
    @Singleton
    internal fun questionLinker(): QuestionLinker {
        return QuestionLinkerImpl()
    }

    @Provides
    @Singleton
    internal fun mobileHeaderUpdater(): MobileHeaderItemUpdater {
        return MobileHeaderItemUpdaterImpl()
    }

    /**
     * Every executor in this module receives the factory returned here, so this server and path
     * apply to all of them. The account parameter is declared nullable and is passed to create
     * unchanged.
     */
    @Provides
    @Singleton
    internal fun requestFactory(calveraServer: ICalveraServer, account: AccountData?): RequestFactory {
        // The service path is a fixed string. Changing it redirects every request made through
        // executors that use this factory.
        return RequestFactory.create(calveraServer, "/acs/InspectionMobileAPIV3", account)
    }

    @Singleton
    @Provides
    internal fun getCleanSiteSimpleExecutor(realm :Realm): CleanSiteSimpleExecutor {
        // Because it captures the same Realm as the rest of the graph, this executor must be used
        // on the thread that obtained that Realm.
        return CleanSiteSimpleExecutor(realm)
    }
}
