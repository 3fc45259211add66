/*
 * Provides a RequestExecutor for master checklist-definition update requests, built by
 * InspectionApiModule. The module and three Providers are fixed when the factory is made. Each
 * get() call resolves an arguments provider, a response handler and a request factory, passes them
 * to the module method and rejects a null result. Because no executor is stored, the module method
 * runs again on every get() call.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetMasterChecklistDefinitionUpdatesRequest;
import com.calvera.inspection.model.jsonmodel.GetMasterChecklistDefinitionUpdatesResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates.GetMasterChecklistDefinitionUpdatesArgumentsProvider;
import com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates.GetMasterChecklistDefinitionUpdatesResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Factory, and therefore a Provider, this is what the graph calls whenever this executor type
 * is needed, hiding the module and its inputs from consumers.
 */
public final class InspectionApiModule_GetMasterChecklistDefinitionUpdatesExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetMasterChecklistDefinitionUpdatesRequest, GetMasterChecklistDefinitionUpdatesResponse>> {
  /**
   * Module whose method builds the executor; it must be non-null before get() is called.
   */
  private final InspectionApiModule module;

  /**
   * Arguments provider specific to master checklist-definition updates, held as a Provider and
   * resolved once per get() call.
   */
  private final Provider<GetMasterChecklistDefinitionUpdatesArgumentsProvider> argumentsProvider;

  /**
   * Response handler of the type paired with this request, also resolved lazily inside get().
   */
  private final Provider<GetMasterChecklistDefinitionUpdatesResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  public InspectionApiModule_GetMasterChecklistDefinitionUpdatesExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetMasterChecklistDefinitionUpdatesArgumentsProvider> argumentsProvider, Provider<GetMasterChecklistDefinitionUpdatesResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetMasterChecklistDefinitionUpdatesRequest, GetMasterChecklistDefinitionUpdatesResponse> get() {    
    // Evaluation order is the arguments provider, then the response handler, then the request
    // factory, and finally the module method. If any Provider throws, the module is never reached.
    // If the module returns null, checkNotNull throws a NullPointerException with the quoted
    // message, so get() never yields null.
    return Preconditions.checkNotNull(
        module.getMasterChecklistDefinitionUpdatesExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the same object as a Factory.
   */
  public static Factory<RequestExecutor<GetMasterChecklistDefinitionUpdatesRequest, GetMasterChecklistDefinitionUpdatesResponse>> create(InspectionApiModule module, Provider<GetMasterChecklistDefinitionUpdatesArgumentsProvider> argumentsProvider, Provider<GetMasterChecklistDefinitionUpdatesResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {  
    return new InspectionApiModule_GetMasterChecklistDefinitionUpdatesExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
