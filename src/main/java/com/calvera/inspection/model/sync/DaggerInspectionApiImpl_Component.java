/*
 * Wires together the objects behind InspectionApiImpl using Dagger's provider types. A Builder
 * collects three modules, and the private constructor passes them to initialize(). initialize()
 * chains factory providers so that each sync request gets its own arguments provider, response
 * handler and RequestExecutor. Shared services such as preferences, the server connection, the
 * request factory and every executor are wrapped in DoubleCheck, so within one component each is
 * created at most once and then reused. inspectionApi() pulls from those cached providers to
 * assemble an InspectionApiImpl. The required modules must be set before build(), and initialize()
 * must assign each provider before the later factory that consumes it.
 */
package com.calvera.inspection.model.sync;

import android.content.Context;

import com.calvera.inspection.injections.ContextModule;
import com.calvera.inspection.injections.ContextModule_ContextFactory;
import com.calvera.inspection.injections.CalveraServerModule;
import com.calvera.inspection.injections.CalveraServerModule_AccountData$app_prodReleaseFactory;
import com.calvera.inspection.injections.CalveraServerModule_ApplicationLanguage$app_prodReleaseFactory;
import com.calvera.inspection.injections.CalveraServerModule_DeviceId$app_prodReleaseFactory;
import com.calvera.inspection.injections.CalveraServerModule_CalveraServer$app_prodReleaseFactory;
import com.calvera.inspection.injections.CalveraServerModule_PageProviderFactory;
import com.calvera.inspection.injections.CalveraServerModule_Preferences$app_prodReleaseFactory;
import com.calvera.inspection.injections.CalveraServerModule_RequestConfData$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule;
import com.calvera.inspection.injections.InspectionApiModule_FormEngine$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetChecklistDefinitionsBatchExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetChecklistDefinitionsFilterExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetChecklistUpdatesExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetChecklistsExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetCleanSiteSimpleExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetInspectionExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetInspectionUpdatesExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetMasterChecklistDefinitionUpdatesExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetObservationsExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetQuestionDefinitionsExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetQuestionsExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetSectionDefinitionsExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetSitesExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetUnitsExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_GetUserHelpExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_InitConnectionExecutor$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_MobileHeaderUpdater$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_QuestionLinker$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_Realm$app_prodReleaseFactory;
import com.calvera.inspection.injections.InspectionApiModule_RequestFactory$app_prodReleaseFactory;
import com.calvera.inspection.injections.preferences.CustomSharedPreferences;
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsBatchRequest;
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsFilterRequest;
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsResponse;
import com.calvera.inspection.model.jsonmodel.GetChecklistUpdateResponse;
import com.calvera.inspection.model.jsonmodel.GetChecklistUpdatesRequest;
import com.calvera.inspection.model.jsonmodel.GetChecklistsRequest;
import com.calvera.inspection.model.jsonmodel.GetChecklistsResponse;
import com.calvera.inspection.model.jsonmodel.GetInspectionUpdatesRequest;
import com.calvera.inspection.model.jsonmodel.GetInspectionUpdatesResponse;
import com.calvera.inspection.model.jsonmodel.GetInspectionsRequest;
import com.calvera.inspection.model.jsonmodel.GetInspectionsResponse;
import com.calvera.inspection.model.jsonmodel.GetMasterChecklistDefinitionUpdatesRequest;
import com.calvera.inspection.model.jsonmodel.GetMasterChecklistDefinitionUpdatesResponse;
import com.calvera.inspection.model.jsonmodel.GetObservationsRequest;
import com.calvera.inspection.model.jsonmodel.GetObservationsResponse;
import com.calvera.inspection.model.jsonmodel.GetQuestionDefinitionsRequest;
import com.calvera.inspection.model.jsonmodel.GetQuestionDefinitionsResponse;
import com.calvera.inspection.model.jsonmodel.GetQuestionsRequest;
import com.calvera.inspection.model.jsonmodel.GetQuestionsResponse;
import com.calvera.inspection.model.jsonmodel.GetSectionDefinitionsRequest;
import com.calvera.inspection.model.jsonmodel.GetSectionDefinitionsResponse;
import com.calvera.inspection.model.jsonmodel.GetSitesRequest;
import com.calvera.inspection.model.jsonmodel.GetSitesResponse;
import com.calvera.inspection.model.jsonmodel.GetUnitsRequest;
import com.calvera.inspection.model.jsonmodel.GetUnitsResponse;
import com.calvera.inspection.model.jsonmodel.GetUserHelpRequest;
import com.calvera.inspection.model.jsonmodel.GetUserHelpResponse;
import com.calvera.inspection.model.jsonmodel.InitConnectionRequest;
import com.calvera.inspection.model.jsonmodel.InitConnectionResponse;
import com.calvera.inspection.model.network.executor.CleanSiteSimpleExecutor;
import com.calvera.inspection.model.network.executor.MobileHeaderItemUpdater;
import com.calvera.inspection.model.network.executor.PrepareChecklistDefDownloadExecutor;
import com.calvera.inspection.model.network.executor.PrepareChecklistDefDownloadExecutor_Factory;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsBatchedArgumentsProvider;
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsBatchedArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsFilteredArgumentsProvider;
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsFilteredArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsResponseHandler;
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getchecklists.GetChecklistsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getchecklists.GetChecklistsArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getchecklists.GetChecklistsResponseHandler;
import com.calvera.inspection.model.network.executor.getchecklists.GetChecklistsResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getchecklistupdates.GetChecklistUpdatesArgumentsProvider;
import com.calvera.inspection.model.network.executor.getchecklistupdates.GetChecklistUpdatesArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getchecklistupdates.GetChecklistUpdatesResponseHandler;
import com.calvera.inspection.model.network.executor.getchecklistupdates.GetChecklistUpdatesResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getinspections.GetInspectionsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getinspections.GetInspectionsArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getinspections.GetInspectionsResponseHandler;
import com.calvera.inspection.model.network.executor.getinspections.GetInspectionsResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getinspectionupdates.GetInspectionUpdatesArgumentsProvider;
import com.calvera.inspection.model.network.executor.getinspectionupdates.GetInspectionUpdatesArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getinspectionupdates.GetInspectionUpdatesResponseHandler;
import com.calvera.inspection.model.network.executor.getinspectionupdates.GetInspectionUpdatesResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates.GetMasterChecklistDefinitionUpdatesArgumentsProvider;
import com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates.GetMasterChecklistDefinitionUpdatesArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates.GetMasterChecklistDefinitionUpdatesResponseHandler;
import com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates.GetMasterChecklistDefinitionUpdatesResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getobservations.GetObservationsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getobservations.GetObservationsArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getobservations.GetObservationsResponseHandler;
import com.calvera.inspection.model.network.executor.getobservations.GetObservationsResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getquestiondefinitions.GetQuestionDefinitionsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getquestiondefinitions.GetQuestionDefinitionsArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getquestiondefinitions.GetQuestionDefinitionsResponseHandler;
import com.calvera.inspection.model.network.executor.getquestiondefinitions.GetQuestionDefinitionsResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getquestions.GetQuestionsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getquestions.GetQuestionsArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getquestions.GetQuestionsResponseHandler;
import com.calvera.inspection.model.network.executor.getquestions.GetQuestionsResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getsectiondefinitions.GetSectionDefinitionsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getsectiondefinitions.GetSectionDefinitionsArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getsectiondefinitions.GetSectionDefinitionsResponseHandler;
import com.calvera.inspection.model.network.executor.getsectiondefinitions.GetSectionDefinitionsResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getsites.GetSitesArgumentsProvider;
import com.calvera.inspection.model.network.executor.getsites.GetSitesArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getsites.GetSitesResponseHandler;
import com.calvera.inspection.model.network.executor.getsites.GetSitesResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getunits.GetUnitsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getunits.GetUnitsArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getunits.GetUnitsResponseHandler;
import com.calvera.inspection.model.network.executor.getunits.GetUnitsResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.getuserhelp.GetUserHelpArgumentsProvider;
import com.calvera.inspection.model.network.executor.getuserhelp.GetUserHelpArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.getuserhelp.GetUserHelpResponseHandler;
import com.calvera.inspection.model.network.executor.getuserhelp.GetUserHelpResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.initconnection.InitConnectionArgumentsProvider;
import com.calvera.inspection.model.network.executor.initconnection.InitConnectionArgumentsProvider_Factory;
import com.calvera.inspection.model.network.executor.initconnection.InitConnectionResponseHandler;
import com.calvera.inspection.model.network.executor.initconnection.InitConnectionResponseHandler_Factory;
import com.calvera.inspection.model.network.executor.questionlinker.QuestionLinker;
import com.calvera.inspection.model.network.executor.request.RequestFactory;
import com.calvera.inspection.module.account.AccountData;
import com.calvera.inspection.utils.InspectionPageProvider;
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine;
import com.calvera.lib.network.authentication.AuthenticationData;
import com.calvera.lib.network.server.ICalveraServer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Implements the component interface declared inside InspectionApiImpl. Instances come only from
 * Builder.build(), because the constructor is private. Every field below is assigned once, in
 * initialize(), which runs once from the constructor, so a built component holds a fixed set of
 * providers.
 */
public final class DaggerInspectionApiImpl_Component implements InspectionApiImpl.Component {
    /**
     * Wrapped in DoubleCheck, so the same AccountData object goes to the request factory and to
     * every InspectionApiImpl this component builds.
     */
    private Provider<AccountData> accountData$app_prodReleaseProvider;
    /**
     * Cached language string that the server module computes from the context; every arguments
     * provider built in initialize() receives this one provider.
     */
    private Provider<String> applicationLanguage$app_prodReleaseProvider;
    /**
     * Not cached here; the language, device id, AuthenticationData and server providers each read
     * the context through it.
     */
    private Provider<Context> contextProvider;
    /**
     * Cached device id computed from the context; initialize() passes it only to the server
     * connection.
     */
    private Provider<String> deviceId$app_prodReleaseProvider;
    /**
     * Cached server connection built from device id, AuthenticationData, context and page
     * provider; its single instance backs the request factory.
     */
    private Provider<ICalveraServer> calveraServer$app_prodReleaseProvider;
    /**
     * Cached form engine, shared by the checklists and checklist-updates response handlers.
     */
    private Provider<FormEngine> formEngine$app_prodReleaseProvider;
    /**
     * Executor for batched checklist definition requests; it shares its response type and its
     * response handler provider with the filtered executor.
     */
    private Provider<RequestExecutor<GetChecklistDefinitionsBatchRequest, GetChecklistDefinitionsResponse>> getChecklistDefinitionsBatchExecutor$app_prodReleaseProvider;
    private Provider<GetChecklistDefinitionsBatchedArgumentsProvider> getChecklistDefinitionsBatchedArgumentsProvider;
    private Provider<RequestExecutor<GetChecklistDefinitionsFilterRequest, GetChecklistDefinitionsResponse>> getChecklistDefinitionsFilterExecutor$app_prodReleaseProvider;
    private Provider<GetChecklistDefinitionsFilteredArgumentsProvider> getChecklistDefinitionsFilteredArgumentsProvider;
    /**
     * One handler provider feeds both the batched and the filtered checklist definition executors,
     * so both kinds of request reach the same handling code for GetChecklistDefinitionsResponse.
     */
    private Provider<GetChecklistDefinitionsResponseHandler> getChecklistDefinitionsResponseHandlerProvider;
    private Provider<GetChecklistUpdatesArgumentsProvider> getChecklistUpdatesArgumentsProvider;
    private Provider<RequestExecutor<GetChecklistUpdatesRequest, GetChecklistUpdateResponse>> getChecklistUpdatesExecutor$app_prodReleaseProvider;
    private Provider<GetChecklistUpdatesResponseHandler> getChecklistUpdatesResponseHandlerProvider;
    private Provider<GetChecklistsArgumentsProvider> getChecklistsArgumentsProvider;
    private Provider<RequestExecutor<GetChecklistsRequest, GetChecklistsResponse>> getChecklistsExecutor$app_prodReleaseProvider;
    private Provider<GetChecklistsResponseHandler> getChecklistsResponseHandlerProvider;
    /**
     * Unlike the other executors, this one is typed as CleanSiteSimpleExecutor, not
     * RequestExecutor, and is built from the Realm provider alone.
     */
    private Provider<CleanSiteSimpleExecutor> getCleanSiteSimpleExecutor$app_prodReleaseProvider;
    private Provider<RequestExecutor<GetInspectionsRequest, GetInspectionsResponse>> getInspectionExecutor$app_prodReleaseProvider;
    private Provider<GetInspectionUpdatesArgumentsProvider> getInspectionUpdatesArgumentsProvider;
    private Provider<RequestExecutor<GetInspectionUpdatesRequest, GetInspectionUpdatesResponse>> getInspectionUpdatesExecutor$app_prodReleaseProvider;
    private Provider<GetInspectionUpdatesResponseHandler> getInspectionUpdatesResponseHandlerProvider;
    private Provider<GetInspectionsArgumentsProvider> getInspectionsArgumentsProvider;
    private Provider<GetInspectionsResponseHandler> getInspectionsResponseHandlerProvider;
    private Provider<GetMasterChecklistDefinitionUpdatesArgumentsProvider> getMasterChecklistDefinitionUpdatesArgumentsProvider;
    private Provider<RequestExecutor<GetMasterChecklistDefinitionUpdatesRequest, GetMasterChecklistDefinitionUpdatesResponse>> getMasterChecklistDefinitionUpdatesExecutor$app_prodReleaseProvider;
    private Provider<GetMasterChecklistDefinitionUpdatesResponseHandler> getMasterChecklistDefinitionUpdatesResponseHandlerProvider;
    private Provider<GetObservationsArgumentsProvider> getObservationsArgumentsProvider;
    private Provider<RequestExecutor<GetObservationsRequest, GetObservationsResponse>> getObservationsExecutor$app_prodReleaseProvider;
    private Provider<GetObservationsResponseHandler> getObservationsResponseHandlerProvider;
    private Provider<GetQuestionDefinitionsArgumentsProvider> getQuestionDefinitionsArgumentsProvider;
    private Provider<RequestExecutor<GetQuestionDefinitionsRequest, GetQuestionDefinitionsResponse>> getQuestionDefinitionsExecutor$app_prodReleaseProvider;
    private Provider<GetQuestionDefinitionsResponseHandler> getQuestionDefinitionsResponseHandlerProvider;
    private Provider<GetQuestionsArgumentsProvider> getQuestionsArgumentsProvider;
    private Provider<RequestExecutor<GetQuestionsRequest, GetQuestionsResponse>> getQuestionsExecutor$app_prodReleaseProvider;
    private Provider<GetQuestionsResponseHandler> getQuestionsResponseHandlerProvider;
    private Provider<GetSectionDefinitionsArgumentsProvider> getSectionDefinitionsArgumentsProvider;
    private Provider<RequestExecutor<GetSectionDefinitionsRequest, GetSectionDefinitionsResponse>> getSectionDefinitionsExecutor$app_prodReleaseProvider;
    private Provider<GetSectionDefinitionsResponseHandler> getSectionDefinitionsResponseHandlerProvider;
    private Provider<GetSitesArgumentsProvider> getSitesArgumentsProvider;
    private Provider<RequestExecutor<GetSitesRequest, GetSitesResponse>> getSitesExecutor$app_prodReleaseProvider;
    private Provider<GetSitesResponseHandler> getSitesResponseHandlerProvider;
    private Provider<GetUnitsArgumentsProvider> getUnitsArgumentsProvider;
    private Provider<RequestExecutor<GetUnitsRequest, GetUnitsResponse>> getUnitsExecutor$app_prodReleaseProvider;
    private Provider<GetUnitsResponseHandler> getUnitsResponseHandlerProvider;
    private Provider<GetUserHelpArgumentsProvider> getUserHelpArgumentsProvider;
    private Provider<RequestExecutor<GetUserHelpRequest, GetUserHelpResponse>> getUserHelpExecutor$app_prodReleaseProvider;
    private Provider<GetUserHelpResponseHandler> getUserHelpResponseHandlerProvider;
    private Provider<InitConnectionArgumentsProvider> initConnectionArgumentsProvider;
    private Provider<RequestExecutor<InitConnectionRequest, InitConnectionResponse>> initConnectionExecutor$app_prodReleaseProvider;
    private Provider<InitConnectionResponseHandler> initConnectionResponseHandlerProvider;
    private Provider<InspectionApiImpl> inspectionApiImplProvider;
    /**
     * Cached header updater shared by the inspections and inspection-updates response handlers.
     */
    private Provider<MobileHeaderItemUpdater> mobileHeaderUpdater$app_prodReleaseProvider;
    /**
     * Page provider from the server module, not cached here; initialize() passes it only to the
     * server connection.
     */
    private Provider<InspectionPageProvider> pageProvider;
    /**
     * Cached preferences, the most widely shared dependency. It is read by all but one arguments
     * provider, all but one response handler, the download preparation step and each
     * InspectionApiImpl.
     */
    private Provider<CustomSharedPreferences> preferences$app_prodReleaseProvider;
    /**
     * Provider for the checklist definition download preparation step, whose only dependency is
     * the preferences provider.
     */
    private Provider<PrepareChecklistDefDownloadExecutor> prepareChecklistDefDownloadExecutorProvider;
    /**
     * Cached question linker; initialize() passes it only to the questions response handler.
     */
    private Provider<QuestionLinker> questionLinker$app_prodReleaseProvider;
    /**
     * Taken from the inspection API module without a DoubleCheck wrapper, so this component adds
     * no caching of its own; whether consumers share one Realm depends on that module.
     */
    private Provider<Realm> realm$app_prodReleaseProvider;
    /**
     * Cached AuthenticationData computed from the context; initialize() passes it only to the
     * server connection.
     */
    private Provider<AuthenticationData> requestConfData$app_prodReleaseProvider;
    /**
     * Cached request factory combining the server connection and account data; every
     * RequestExecutor built in initialize() receives this one instance.
     */
    private Provider<RequestFactory> requestFactory$app_prodReleaseProvider;

    /**
     * The returned Builder starts empty; contextModule and inspectionApiModule must be set on it
     * before build() succeeds.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create() call receives the field's current value. So a provider must be assigned above
     * every line that passes it on: moving the request factory line below an executor line would
     * hand that executor null. This method calls no get(), and DoubleCheck creates its instance on
     * the first get(). The cached services are therefore first built when inspectionApi() asks for
     * them.
     */
    private void initialize(Builder builder) {
        // Realm comes first because the init-connection arguments provider below, and most later
        // arguments providers and handlers, take it.
        realm$app_prodReleaseProvider = InspectionApiModule_Realm$app_prodReleaseFactory.create(builder.inspectionApiModule);
        // The context provider must exist before the language, device id, AuthenticationData and
        // server providers that read it.
        contextProvider = ContextModule_ContextFactory.create(builder.contextModule);
        // DoubleCheck.provider memoizes the wrapped factory. The first get() computes the
        // language, and later calls return that same string for the life of this component.
        applicationLanguage$app_prodReleaseProvider = DoubleCheck.provider(CalveraServerModule_ApplicationLanguage$app_prodReleaseFactory.create(builder.calveraServerModule,
                contextProvider));
        // The init-connection arguments take Realm and language but, unlike the other arguments
        // providers here, no preferences.
        initConnectionArgumentsProvider = InitConnectionArgumentsProvider_Factory.create(realm$app_prodReleaseProvider,
                applicationLanguage$app_prodReleaseProvider);
        // Preferences are cached and set up before the init-connection handler, their first
        // consumer in this method.
        preferences$app_prodReleaseProvider = DoubleCheck.provider(CalveraServerModule_Preferences$app_prodReleaseFactory.create(builder.calveraServerModule));
        initConnectionResponseHandlerProvider = InitConnectionResponseHandler_Factory.create(preferences$app_prodReleaseProvider,
                realm$app_prodReleaseProvider);
        // Device id, AuthenticationData and page provider are all set up here because the server
        // connection factory below needs them as inputs.
        deviceId$app_prodReleaseProvider = DoubleCheck.provider(CalveraServerModule_DeviceId$app_prodReleaseFactory.create(builder.calveraServerModule,
                contextProvider));
        requestConfData$app_prodReleaseProvider = DoubleCheck.provider(CalveraServerModule_RequestConfData$app_prodReleaseFactory.create(builder.calveraServerModule,
                contextProvider));
        pageProvider = CalveraServerModule_PageProviderFactory.create(builder.calveraServerModule);
        // Wrapped in DoubleCheck so all requests of this component go through one server object;
        // its four inputs are assigned on the lines above.
        calveraServer$app_prodReleaseProvider = DoubleCheck.provider(CalveraServerModule_CalveraServer$app_prodReleaseFactory.create(builder.calveraServerModule,
                deviceId$app_prodReleaseProvider, requestConfData$app_prodReleaseProvider, contextProvider,
                pageProvider));
        // Account data must be assigned before the request factory, which combines it with the
        // server connection.
        accountData$app_prodReleaseProvider = DoubleCheck.provider(CalveraServerModule_AccountData$app_prodReleaseFactory.create(builder.calveraServerModule));
        // The request factory has to precede every executor, since each executor factory is handed
        // this field.
        requestFactory$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_RequestFactory$app_prodReleaseFactory.create(builder.inspectionApiModule,
                calveraServer$app_prodReleaseProvider, accountData$app_prodReleaseProvider));
        // First of a repeated pattern: an arguments provider, a response handler and the request
        // factory go into a module factory, and the result is cached. Repeated inspectionApi()
        // calls then reuse the same executor.
        initConnectionExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_InitConnectionExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                initConnectionArgumentsProvider, initConnectionResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // The inspections arguments take language and preferences, in that order.
        getInspectionsArgumentsProvider = GetInspectionsArgumentsProvider_Factory.create(applicationLanguage$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider);
        // The header updater is cached and assigned before both inspection handlers, which share
        // it.
        mobileHeaderUpdater$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_MobileHeaderUpdater$app_prodReleaseFactory.create(builder.inspectionApiModule));
        // The handler takes Realm, preferences and the header updater, in the order its factory's
        // create() declares.
        getInspectionsResponseHandlerProvider = GetInspectionsResponseHandler_Factory.create(realm$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider, mobileHeaderUpdater$app_prodReleaseProvider);
        getInspectionExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetInspectionExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getInspectionsArgumentsProvider, getInspectionsResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // The inspection-updates pair takes the same inputs as the inspections pair: language and
        // preferences for the arguments, and Realm, preferences and header updater for the
        // handler.
        getInspectionUpdatesArgumentsProvider = GetInspectionUpdatesArgumentsProvider_Factory.create(applicationLanguage$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider);
        getInspectionUpdatesResponseHandlerProvider = GetInspectionUpdatesResponseHandler_Factory.create(realm$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider, mobileHeaderUpdater$app_prodReleaseProvider);
        getInspectionUpdatesExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetInspectionUpdatesExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getInspectionUpdatesArgumentsProvider, getInspectionUpdatesResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // The checklists arguments take Realm as well as language and preferences.
        getChecklistsArgumentsProvider = GetChecklistsArgumentsProvider_Factory.create(applicationLanguage$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider, realm$app_prodReleaseProvider);
        // The form engine is cached and assigned before both checklist handlers that receive it.
        formEngine$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_FormEngine$app_prodReleaseFactory.create(builder.inspectionApiModule));
        getChecklistsResponseHandlerProvider = GetChecklistsResponseHandler_Factory.create(realm$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider, formEngine$app_prodReleaseProvider);
        getChecklistsExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetChecklistsExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getChecklistsArgumentsProvider, getChecklistsResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // Here preferences come before language, the reverse of the inspections arguments. The two
        // providers have different type arguments, so passing them in the wrong order fails to
        // compile instead of mixing values.
        getChecklistUpdatesArgumentsProvider = GetChecklistUpdatesArgumentsProvider_Factory.create(preferences$app_prodReleaseProvider,
                applicationLanguage$app_prodReleaseProvider);
        getChecklistUpdatesResponseHandlerProvider = GetChecklistUpdatesResponseHandler_Factory.create(realm$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider, formEngine$app_prodReleaseProvider);
        getChecklistUpdatesExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetChecklistUpdatesExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getChecklistUpdatesArgumentsProvider, getChecklistUpdatesResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // The download preparation provider, not cached, takes only preferences.
        prepareChecklistDefDownloadExecutorProvider = PrepareChecklistDefDownloadExecutor_Factory.create(preferences$app_prodReleaseProvider);
        // The batched definition arguments take language and preferences, with no Realm.
        getChecklistDefinitionsBatchedArgumentsProvider = GetChecklistDefinitionsBatchedArgumentsProvider_Factory.create(applicationLanguage$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider);
        // Assigned once and then passed to both the batched and the filtered definition executors
        // below, so it must precede both.
        getChecklistDefinitionsResponseHandlerProvider = GetChecklistDefinitionsResponseHandler_Factory.create(realm$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider);
        getChecklistDefinitionsBatchExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetChecklistDefinitionsBatchExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getChecklistDefinitionsBatchedArgumentsProvider, getChecklistDefinitionsResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // The filtered definition arguments take language, Realm and preferences, in that order,
        // where the batched ones take no Realm.
        getChecklistDefinitionsFilteredArgumentsProvider = GetChecklistDefinitionsFilteredArgumentsProvider_Factory.create(applicationLanguage$app_prodReleaseProvider,
                realm$app_prodReleaseProvider, preferences$app_prodReleaseProvider);
        getChecklistDefinitionsFilterExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetChecklistDefinitionsFilterExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getChecklistDefinitionsFilteredArgumentsProvider, getChecklistDefinitionsResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // The master checklist definition updates use language and preferences for arguments, and
        // Realm and preferences for the handler.
        getMasterChecklistDefinitionUpdatesArgumentsProvider = GetMasterChecklistDefinitionUpdatesArgumentsProvider_Factory.create(applicationLanguage$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider);
        getMasterChecklistDefinitionUpdatesResponseHandlerProvider = GetMasterChecklistDefinitionUpdatesResponseHandler_Factory.create(realm$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider);
        getMasterChecklistDefinitionUpdatesExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetMasterChecklistDefinitionUpdatesExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getMasterChecklistDefinitionUpdatesArgumentsProvider,
                getMasterChecklistDefinitionUpdatesResponseHandlerProvider, requestFactory$app_prodReleaseProvider));
        // From the sites group on, arguments providers mostly take preferences, language and
        // Realm, and handlers take preferences and Realm, each in its factory's parameter order.
        getSitesArgumentsProvider = GetSitesArgumentsProvider_Factory.create(preferences$app_prodReleaseProvider,
                applicationLanguage$app_prodReleaseProvider, realm$app_prodReleaseProvider);
        getSitesResponseHandlerProvider = GetSitesResponseHandler_Factory.create(preferences$app_prodReleaseProvider,
                realm$app_prodReleaseProvider);
        getSitesExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetSitesExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getSitesArgumentsProvider, getSitesResponseHandlerProvider, requestFactory$app_prodReleaseProvider));
        // The clean-site executor is cached like the rest but built from the Realm provider alone:
        // no arguments provider, handler or request factory.
        getCleanSiteSimpleExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetCleanSiteSimpleExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                realm$app_prodReleaseProvider));
        // The section definitions group follows the sites shape, with preferences, language and
        // Realm for the arguments and preferences and Realm for the handler.
        getSectionDefinitionsArgumentsProvider = GetSectionDefinitionsArgumentsProvider_Factory.create(preferences$app_prodReleaseProvider,
                applicationLanguage$app_prodReleaseProvider, realm$app_prodReleaseProvider);
        getSectionDefinitionsResponseHandlerProvider = GetSectionDefinitionsResponseHandler_Factory.create(preferences$app_prodReleaseProvider,
                realm$app_prodReleaseProvider);
        getSectionDefinitionsExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetSectionDefinitionsExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getSectionDefinitionsArgumentsProvider, getSectionDefinitionsResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // The question definitions group uses the same inputs as the section definitions group.
        getQuestionDefinitionsArgumentsProvider = GetQuestionDefinitionsArgumentsProvider_Factory.create(preferences$app_prodReleaseProvider,
                applicationLanguage$app_prodReleaseProvider, realm$app_prodReleaseProvider);
        getQuestionDefinitionsResponseHandlerProvider = GetQuestionDefinitionsResponseHandler_Factory.create(preferences$app_prodReleaseProvider,
                realm$app_prodReleaseProvider);
        getQuestionDefinitionsExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetQuestionDefinitionsExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getQuestionDefinitionsArgumentsProvider, getQuestionDefinitionsResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // The user help group also follows the section definitions shape.
        getUserHelpArgumentsProvider = GetUserHelpArgumentsProvider_Factory.create(preferences$app_prodReleaseProvider,
                applicationLanguage$app_prodReleaseProvider, realm$app_prodReleaseProvider);
        getUserHelpResponseHandlerProvider = GetUserHelpResponseHandler_Factory.create(preferences$app_prodReleaseProvider,
                realm$app_prodReleaseProvider);
        getUserHelpExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetUserHelpExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getUserHelpArgumentsProvider, getUserHelpResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // The units arguments list language, Realm and preferences, a different order from the
        // sites group; the factory's signature fixes it.
        getUnitsArgumentsProvider = GetUnitsArgumentsProvider_Factory.create(applicationLanguage$app_prodReleaseProvider,
                realm$app_prodReleaseProvider, preferences$app_prodReleaseProvider);
        getUnitsResponseHandlerProvider = GetUnitsResponseHandler_Factory.create(preferences$app_prodReleaseProvider,
                realm$app_prodReleaseProvider);
        getUnitsExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetUnitsExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getUnitsArgumentsProvider, getUnitsResponseHandlerProvider, requestFactory$app_prodReleaseProvider));
        getQuestionsArgumentsProvider = GetQuestionsArgumentsProvider_Factory.create(preferences$app_prodReleaseProvider,
                applicationLanguage$app_prodReleaseProvider, realm$app_prodReleaseProvider);
        // The question linker is cached and assigned before the questions handler, its only
        // consumer.
        questionLinker$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_QuestionLinker$app_prodReleaseFactory.create(builder.inspectionApiModule));
        getQuestionsResponseHandlerProvider = GetQuestionsResponseHandler_Factory.create(realm$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider, questionLinker$app_prodReleaseProvider);
        getQuestionsExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetQuestionsExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getQuestionsArgumentsProvider, getQuestionsResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        getObservationsArgumentsProvider = GetObservationsArgumentsProvider_Factory.create(applicationLanguage$app_prodReleaseProvider,
                preferences$app_prodReleaseProvider, realm$app_prodReleaseProvider);
        // The observations handler takes only Realm, so it is the one response handler here
        // without preferences.
        getObservationsResponseHandlerProvider = GetObservationsResponseHandler_Factory.create(realm$app_prodReleaseProvider);
        getObservationsExecutor$app_prodReleaseProvider = DoubleCheck.provider(InspectionApiModule_GetObservationsExecutor$app_prodReleaseFactory.create(builder.inspectionApiModule,
                getObservationsArgumentsProvider, getObservationsResponseHandlerProvider,
                requestFactory$app_prodReleaseProvider));
        // The argument order is the same as the constructor call in inspectionApi(): seventeen
        // executor or preparation providers followed by account data.
        inspectionApiImplProvider = InspectionApiImpl_Factory.create(initConnectionExecutor$app_prodReleaseProvider,
                getInspectionExecutor$app_prodReleaseProvider, getInspectionUpdatesExecutor$app_prodReleaseProvider,
                getChecklistsExecutor$app_prodReleaseProvider, getChecklistUpdatesExecutor$app_prodReleaseProvider,
                prepareChecklistDefDownloadExecutorProvider,
                getChecklistDefinitionsBatchExecutor$app_prodReleaseProvider,
                getChecklistDefinitionsFilterExecutor$app_prodReleaseProvider,
                getMasterChecklistDefinitionUpdatesExecutor$app_prodReleaseProvider,
                getSitesExecutor$app_prodReleaseProvider, getCleanSiteSimpleExecutor$app_prodReleaseProvider,
                getSectionDefinitionsExecutor$app_prodReleaseProvider,
                getQuestionDefinitionsExecutor$app_prodReleaseProvider, getUserHelpExecutor$app_prodReleaseProvider,
                getUnitsExecutor$app_prodReleaseProvider, getQuestionsExecutor$app_prodReleaseProvider,
                getObservationsExecutor$app_prodReleaseProvider, accountData$app_prodReleaseProvider);
    }

    /**
     * Each call constructs a new InspectionApiImpl. The cached executors and account data are the
     * same objects across calls, so two APIs from one component share them. The download
     * preparation executor is the exception: it is created fresh each time around the shared
     * preferences.
     */
    @Override
    public InspectionApiImpl inspectionApi() {
        // The order must match InspectionApiImpl's constructor. Because the RequestExecutor
        // parameters differ in their type arguments, swapping two of them fails to compile.
        return new InspectionApiImpl(initConnectionExecutor$app_prodReleaseProvider.get(),
                getInspectionExecutor$app_prodReleaseProvider.get(),
                getInspectionUpdatesExecutor$app_prodReleaseProvider.get(),
                getChecklistsExecutor$app_prodReleaseProvider.get(),
                getChecklistUpdatesExecutor$app_prodReleaseProvider.get(),
                new PrepareChecklistDefDownloadExecutor(preferences$app_prodReleaseProvider.get()),
                getChecklistDefinitionsBatchExecutor$app_prodReleaseProvider.get(),
                getChecklistDefinitionsFilterExecutor$app_prodReleaseProvider.get(),
                getMasterChecklistDefinitionUpdatesExecutor$app_prodReleaseProvider.get(),
                getSitesExecutor$app_prodReleaseProvider.get(),
                getCleanSiteSimpleExecutor$app_prodReleaseProvider.get(),
                getSectionDefinitionsExecutor$app_prodReleaseProvider.get(),
                getQuestionDefinitionsExecutor$app_prodReleaseProvider.get(),
                getUserHelpExecutor$app_prodReleaseProvider.get(), getUnitsExecutor$app_prodReleaseProvider.get(),
                getQuestionsExecutor$app_prodReleaseProvider.get(),
                getObservationsExecutor$app_prodReleaseProvider.get(), accountData$app_prodReleaseProvider.get());
    }

    /**
     * Private, so only Builder.build() reaches it, after the required modules have been checked.
     */
    private DaggerInspectionApiImpl_Component(Builder builder) {
        initialize(builder);
    }

    /**
     * Collects the modules before construction. Each setter returns this for chaining, and calling
     * a setter twice keeps the last module.
     */
    public static final class Builder {
        /**
         * Required; build() fails without it.
         */
        private ContextModule contextModule;
        /**
         * Optional; build() fills in a default when it is left null.
         */
        private CalveraServerModule calveraServerModule;
        /**
         * Required; build() fails without it.
         */
        private InspectionApiModule inspectionApiModule;

        /**
         * For example, builder().contextModule(c).build() throws IllegalStateException because
         * InspectionApiModule was not set. inspectionApiModule is checked first, so a builder
         * missing both modules reports InspectionApiModule.
         */
        public InspectionApiImpl.Component build() {
            if (inspectionApiModule == null) {
                throw new IllegalStateException(InspectionApiModule.class.getCanonicalName() + " must be set");
            }
            if (contextModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            // The server module has a default instance when none is supplied
            if (calveraServerModule == null) {
                // The default is stored on the builder, so a second build() on the same builder
                // reuses this module instance.
                calveraServerModule = new CalveraServerModule();
            }
            // initialize() reads the three module fields from this builder and keeps no reference
            // to it.
            return new DaggerInspectionApiImpl_Component(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
         * here rather than at build().
         */
        public Builder contextModule(ContextModule module) {
            contextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Optional. If it is never called, build() uses a default CalveraServerModule.
         */
        public Builder calveraServerModule(CalveraServerModule module) {
            // A null module is rejected here as well, so the only way to get the default is to
            // skip this call.
            calveraServerModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Required before build(); a null argument throws immediately.
         */
        public Builder inspectionApiModule(InspectionApiModule module) {
            inspectionApiModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Private, so builders are obtained only through the static builder() method.
         */
        private Builder() {}
    }
}
