/*
 * Supplies the Dagger graph with a RequestExecutor for filtered checklist-definition requests,
 * with InspectionApiModule doing the building. The module and three Providers are fixed at
 * construction. Every get() call resolves a filtered arguments provider, a response handler and a
 * request factory, passes them to the module method and rejects a null result. The executor is not
 * kept, so a fresh module call happens on each get().
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsFilterRequest;
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsFilteredArgumentsProvider;
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Being a Factory, and therefore a Provider, lets consumers receive the executor without knowing
 * about the module or its inputs.
 */
public final class InspectionApiModule_GetChecklistDefinitionsFilterExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetChecklistDefinitionsFilterRequest, GetChecklistDefinitionsResponse>> {
  /**
   * Module whose method assembles the executor; get() dereferences it, so a null module fails on
   * the first request.
   */
  private final InspectionApiModule module;

  /**
   * Only the Provider is held; the arguments provider itself is obtained inside get(), once per
   * call.
   */
  private final Provider<GetChecklistDefinitionsFilteredArgumentsProvider> argumentsProvider;

  /**
   * Response handler of the same type as the one the batch executor's factory uses; only the
   * arguments provider type differs between the two.
   */
  private final Provider<GetChecklistDefinitionsResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  public InspectionApiModule_GetChecklistDefinitionsFilterExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetChecklistDefinitionsFilteredArgumentsProvider> argumentsProvider, Provider<GetChecklistDefinitionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetChecklistDefinitionsFilterRequest, GetChecklistDefinitionsResponse> get() {    
    // Dependencies are resolved in argument order, arguments provider, then response handler, then
    // request factory, before the module method runs. A null return triggers a
    // NullPointerException with the quoted message, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.getChecklistDefinitionsFilterExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; it gives the same result while exposing only the
   * Factory type.
   */
  public static Factory<RequestExecutor<GetChecklistDefinitionsFilterRequest, GetChecklistDefinitionsResponse>> create(InspectionApiModule module, Provider<GetChecklistDefinitionsFilteredArgumentsProvider> argumentsProvider, Provider<GetChecklistDefinitionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {  
    return new InspectionApiModule_GetChecklistDefinitionsFilterExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
