/*
 * Builds fully wired InspectionApiImpl objects from eighteen Provider dependencies, resolving them
 * only when an instance is asked for. The constructor and the static create method only store the
 * providers, so building the factory creates no executor and no account data. Each call to get
 * asks every provider for one value, in a fixed order, and passes the results by position into a
 * new InspectionApiImpl. The factory keeps no built instance between calls. Its only state is the
 * set of final provider fields, so one factory always builds from the same sources.
 */
package com.calvera.inspection.model.sync;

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
import com.calvera.inspection.model.network.executor.PrepareChecklistDefDownloadExecutor;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.module.account.AccountData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Factory lets callers that need an InspectionApiImpl hold this object and call get
 * whenever they need one. Creation is deferred to that call, and this class does no caching of its
 * own.
 */
public final class InspectionApiImpl_Factory implements Factory<InspectionApiImpl> {
  /**
   * Every dependency is held as a Provider rather than as the value itself, so nothing below is
   * resolved until get runs.
   */
  private final Provider<RequestExecutor<InitConnectionRequest, InitConnectionResponse>>
      initConnectionExecutorProvider;

  /**
   * The request and response types in each executor's generic pair must match the corresponding
   * InspectionApiImpl constructor parameter, or the call in get will not compile.
   */
  private final Provider<RequestExecutor<GetInspectionsRequest, GetInspectionsResponse>>
      getInspectionsExecutorProvider;

  private final Provider<RequestExecutor<GetInspectionUpdatesRequest, GetInspectionUpdatesResponse>>
      getInspectionUpdatesExecutorProvider;

  private final Provider<RequestExecutor<GetChecklistsRequest, GetChecklistsResponse>>
      getChecklistsExecutorProvider;

  /**
   * The request type is plural and the response type is singular, GetChecklistUpdateResponse; the
   * pair has to stay exactly as the constructor declares it.
   */
  private final Provider<RequestExecutor<GetChecklistUpdatesRequest, GetChecklistUpdateResponse>>
      getChecklistUpdatesExecutorProvider;

  /**
   * This is a concrete executor class rather than a RequestExecutor parameterized by request and
   * response, so its provider type names the class directly.
   */
  private final Provider<PrepareChecklistDefDownloadExecutor>
      prepareChecklistDefDownloadExecutorProvider;

  /**
   * This executor and the filtered one below share the response type
   * GetChecklistDefinitionsResponse and differ only in request type. That request type is what
   * keeps the two positions apart at compile time.
   */
  private final Provider<
          RequestExecutor<GetChecklistDefinitionsBatchRequest, GetChecklistDefinitionsResponse>>
      getChecklistDefinitionsBatchExecutorProvider;

  /**
   * This pairs the filter request with the same response type as the batch executor above; only
   * the generic request argument distinguishes the two.
   */
  private final Provider<
          RequestExecutor<GetChecklistDefinitionsFilterRequest, GetChecklistDefinitionsResponse>>
      getChecklistDefinitionsFilteredExecutorProvider;

  /**
   * This is the only executor here whose response is a master checklist definition update.
   */
  private final Provider<
          RequestExecutor<
              GetMasterChecklistDefinitionUpdatesRequest,
              GetMasterChecklistDefinitionUpdatesResponse>>
      getMasterChecklistDefinitionsUpdateExecutorProvider;

  private final Provider<RequestExecutor<GetSitesRequest, GetSitesResponse>>
      getSitesExecutorProvider;

  /**
   * Like the prepare executor, this is a concrete executor class rather than a parameterized
   * RequestExecutor.
   */
  private final Provider<CleanSiteSimpleExecutor> cleanSitesExecutorProvider;

  private final Provider<
          RequestExecutor<GetSectionDefinitionsRequest, GetSectionDefinitionsResponse>>
      getSectionDefinitionsExecutorProvider;

  /**
   * The field name says questions while the request type is GetQuestionDefinitionsRequest; the
   * generic types decide which constructor parameter it feeds.
   */
  private final Provider<
          RequestExecutor<GetQuestionDefinitionsRequest, GetQuestionDefinitionsResponse>>
      getQuestionsDefinitionsExecutorProvider;

  private final Provider<RequestExecutor<GetUserHelpRequest, GetUserHelpResponse>>
      getUserHelpExecutorProvider;

  private final Provider<RequestExecutor<GetUnitsRequest, GetUnitsResponse>>
      getUnitsExecutorProvider;

  /**
   * This is distinct from the question-definitions executor above. Both deal with questions, but
   * their request and response types differ, so they cannot be swapped.
   */
  private final Provider<RequestExecutor<GetQuestionsRequest, GetQuestionsResponse>>
      getQuestionsExecutorProvider;

  private final Provider<RequestExecutor<GetObservationsRequest, GetObservationsResponse>>
      getObservationsExecutorProvider;

  /**
   * This is the only dependency that is not an executor. It is passed last to InspectionApiImpl.
   */
  private final Provider<AccountData> accountDataProvider;

  /**
   * The parameters are taken in the same order as the fields and as create's parameters. No
   * argument is checked for null. A null provider is stored as is and causes a
   * NullPointerException only later, when get calls it.
   */
  public InspectionApiImpl_Factory(
      Provider<RequestExecutor<InitConnectionRequest, InitConnectionResponse>>
          initConnectionExecutorProvider,
      Provider<RequestExecutor<GetInspectionsRequest, GetInspectionsResponse>>
          getInspectionsExecutorProvider,
      Provider<RequestExecutor<GetInspectionUpdatesRequest, GetInspectionUpdatesResponse>>
          getInspectionUpdatesExecutorProvider,
      Provider<RequestExecutor<GetChecklistsRequest, GetChecklistsResponse>>
          getChecklistsExecutorProvider,
      Provider<RequestExecutor<GetChecklistUpdatesRequest, GetChecklistUpdateResponse>>
          getChecklistUpdatesExecutorProvider,
      Provider<PrepareChecklistDefDownloadExecutor> prepareChecklistDefDownloadExecutorProvider,
      Provider<
              RequestExecutor<
                  GetChecklistDefinitionsBatchRequest, GetChecklistDefinitionsResponse>>
          getChecklistDefinitionsBatchExecutorProvider,
      Provider<
              RequestExecutor<
                  GetChecklistDefinitionsFilterRequest, GetChecklistDefinitionsResponse>>
          getChecklistDefinitionsFilteredExecutorProvider,
      Provider<
              RequestExecutor<
                  GetMasterChecklistDefinitionUpdatesRequest,
                  GetMasterChecklistDefinitionUpdatesResponse>>
          getMasterChecklistDefinitionsUpdateExecutorProvider,
      Provider<RequestExecutor<GetSitesRequest, GetSitesResponse>> getSitesExecutorProvider,
      Provider<CleanSiteSimpleExecutor> cleanSitesExecutorProvider,
      Provider<RequestExecutor<GetSectionDefinitionsRequest, GetSectionDefinitionsResponse>>
          getSectionDefinitionsExecutorProvider,
      Provider<RequestExecutor<GetQuestionDefinitionsRequest, GetQuestionDefinitionsResponse>>
          getQuestionsDefinitionsExecutorProvider,
      Provider<RequestExecutor<GetUserHelpRequest, GetUserHelpResponse>>
          getUserHelpExecutorProvider,
      Provider<RequestExecutor<GetUnitsRequest, GetUnitsResponse>> getUnitsExecutorProvider,
      Provider<RequestExecutor<GetQuestionsRequest, GetQuestionsResponse>>
          getQuestionsExecutorProvider,
      Provider<RequestExecutor<GetObservationsRequest, GetObservationsResponse>>
          getObservationsExecutorProvider,
      Provider<AccountData> accountDataProvider) {
    // These are plain assignments, so their order has no effect; only the argument order in get
    // and create matters.
    this.initConnectionExecutorProvider = initConnectionExecutorProvider;
    this.getInspectionsExecutorProvider = getInspectionsExecutorProvider;
    this.getInspectionUpdatesExecutorProvider = getInspectionUpdatesExecutorProvider;
    this.getChecklistsExecutorProvider = getChecklistsExecutorProvider;
    this.getChecklistUpdatesExecutorProvider = getChecklistUpdatesExecutorProvider;
    this.prepareChecklistDefDownloadExecutorProvider = prepareChecklistDefDownloadExecutorProvider;
    this.getChecklistDefinitionsBatchExecutorProvider = getChecklistDefinitionsBatchExecutorProvider;
    this.getChecklistDefinitionsFilteredExecutorProvider = getChecklistDefinitionsFilteredExecutorProvider;
    this.getMasterChecklistDefinitionsUpdateExecutorProvider = getMasterChecklistDefinitionsUpdateExecutorProvider;
    this.getSitesExecutorProvider = getSitesExecutorProvider;
    this.cleanSitesExecutorProvider = cleanSitesExecutorProvider;
    this.getSectionDefinitionsExecutorProvider = getSectionDefinitionsExecutorProvider;
    this.getQuestionsDefinitionsExecutorProvider = getQuestionsDefinitionsExecutorProvider;
    this.getUserHelpExecutorProvider = getUserHelpExecutorProvider;
    this.getUnitsExecutorProvider = getUnitsExecutorProvider;
    this.getQuestionsExecutorProvider = getQuestionsExecutorProvider;
    this.getObservationsExecutorProvider = getObservationsExecutorProvider;
    this.accountDataProvider = accountDataProvider;
  }

  /**
   * Each call to get returns a new InspectionApiImpl. Whether the executors inside are new or
   * shared depends on what each provider returns, not on this class.
   */
  @Override
  public InspectionApiImpl get() {
    // Java evaluates arguments left to right, so the providers are called in the listed order,
    // from the init-connection executor to the account data. If any provider throws, the later
    // providers are not called, no InspectionApiImpl is built, and the exception passes to the
    // caller of get. The arguments bind by position, so this list must follow the constructor's
    // parameter order.
    return new InspectionApiImpl(
        initConnectionExecutorProvider.get(),
        getInspectionsExecutorProvider.get(),
        getInspectionUpdatesExecutorProvider.get(),
        getChecklistsExecutorProvider.get(),
        getChecklistUpdatesExecutorProvider.get(),
        prepareChecklistDefDownloadExecutorProvider.get(),
        getChecklistDefinitionsBatchExecutorProvider.get(),
        getChecklistDefinitionsFilteredExecutorProvider.get(),
        getMasterChecklistDefinitionsUpdateExecutorProvider.get(),
        getSitesExecutorProvider.get(),
        cleanSitesExecutorProvider.get(),
        getSectionDefinitionsExecutorProvider.get(),
        getQuestionsDefinitionsExecutorProvider.get(),
        getUserHelpExecutorProvider.get(),
        getUnitsExecutorProvider.get(),
        getQuestionsExecutorProvider.get(),
        getObservationsExecutorProvider.get(),
        accountDataProvider.get());
  }

  /**
   * This static entry point builds a factory from the same eighteen providers as the constructor.
   * It returns the result typed as the Factory interface, so callers do not depend on this
   * concrete class. Each call produces a separate factory instance.
   */
  public static Factory<InspectionApiImpl> create(
      Provider<RequestExecutor<InitConnectionRequest, InitConnectionResponse>>
          initConnectionExecutorProvider,
      Provider<RequestExecutor<GetInspectionsRequest, GetInspectionsResponse>>
          getInspectionsExecutorProvider,
      Provider<RequestExecutor<GetInspectionUpdatesRequest, GetInspectionUpdatesResponse>>
          getInspectionUpdatesExecutorProvider,
      Provider<RequestExecutor<GetChecklistsRequest, GetChecklistsResponse>>
          getChecklistsExecutorProvider,
      Provider<RequestExecutor<GetChecklistUpdatesRequest, GetChecklistUpdateResponse>>
          getChecklistUpdatesExecutorProvider,
      Provider<PrepareChecklistDefDownloadExecutor> prepareChecklistDefDownloadExecutorProvider,
      Provider<
              RequestExecutor<
                  GetChecklistDefinitionsBatchRequest, GetChecklistDefinitionsResponse>>
          getChecklistDefinitionsBatchExecutorProvider,
      Provider<
              RequestExecutor<
                  GetChecklistDefinitionsFilterRequest, GetChecklistDefinitionsResponse>>
          getChecklistDefinitionsFilteredExecutorProvider,
      Provider<
              RequestExecutor<
                  GetMasterChecklistDefinitionUpdatesRequest,
                  GetMasterChecklistDefinitionUpdatesResponse>>
          getMasterChecklistDefinitionsUpdateExecutorProvider,
      Provider<RequestExecutor<GetSitesRequest, GetSitesResponse>> getSitesExecutorProvider,
      Provider<CleanSiteSimpleExecutor> cleanSitesExecutorProvider,
      Provider<RequestExecutor<GetSectionDefinitionsRequest, GetSectionDefinitionsResponse>>
          getSectionDefinitionsExecutorProvider,
      Provider<RequestExecutor<GetQuestionDefinitionsRequest, GetQuestionDefinitionsResponse>>
          getQuestionsDefinitionsExecutorProvider,
      Provider<RequestExecutor<GetUserHelpRequest, GetUserHelpResponse>>
          getUserHelpExecutorProvider,
      Provider<RequestExecutor<GetUnitsRequest, GetUnitsResponse>> getUnitsExecutorProvider,
      Provider<RequestExecutor<GetQuestionsRequest, GetQuestionsResponse>>
          getQuestionsExecutorProvider,
      Provider<RequestExecutor<GetObservationsRequest, GetObservationsResponse>>
          getObservationsExecutorProvider,
      Provider<AccountData> accountDataProvider) {
    // The parameters are forwarded in exactly the constructor's order. All eighteen provider types
    // here are distinct, so moving one argument without its matching parameter is caught at
    // compile time rather than silently binding a provider to the wrong field.
    return new InspectionApiImpl_Factory(
        initConnectionExecutorProvider,
        getInspectionsExecutorProvider,
        getInspectionUpdatesExecutorProvider,
        getChecklistsExecutorProvider,
        getChecklistUpdatesExecutorProvider,
        prepareChecklistDefDownloadExecutorProvider,
        getChecklistDefinitionsBatchExecutorProvider,
        getChecklistDefinitionsFilteredExecutorProvider,
        getMasterChecklistDefinitionsUpdateExecutorProvider,
        getSitesExecutorProvider,
        cleanSitesExecutorProvider,
        getSectionDefinitionsExecutorProvider,
        getQuestionsDefinitionsExecutorProvider,
        getUserHelpExecutorProvider,
        getUnitsExecutorProvider,
        getQuestionsExecutorProvider,
        getObservationsExecutorProvider,
        accountDataProvider);
  }
}
