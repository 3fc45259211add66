/*
 * Supplies the executor for site requests as a Dagger Factory. The module and three Providers are
 * stored, and get resolves the arguments provider, then the response handler, then the request
 * factory. It passes them to the module method and rejects a null result with a
 * NullPointerException. The same RequestFactory binding is used by the other executor factories in
 * this package.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetSitesRequest;
import com.calvera.inspection.model.jsonmodel.GetSitesResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getsites.GetSitesArgumentsProvider;
import com.calvera.inspection.model.network.executor.getsites.GetSitesResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionApiModule_GetSitesExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetSitesRequest, GetSitesResponse>> {
  private final InspectionApiModule module;

  private final Provider<GetSitesArgumentsProvider> argumentsProvider;

  private final Provider<GetSitesResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  /**
   * Keeps the four references as given; no check or lookup happens at this point.
   */
  public InspectionApiModule_GetSitesExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetSitesArgumentsProvider> argumentsProvider, Provider<GetSitesResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetSitesRequest, GetSitesResponse> get() {
    // The Providers are queried again on each call; if one throws, the exception propagates and
    // the module method is not reached.
    return Preconditions.checkNotNull(module.getSitesExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory each time it is called, built exactly as the constructor would build it.
   */
  public static Factory<RequestExecutor<GetSitesRequest, GetSitesResponse>> create(InspectionApiModule module, Provider<GetSitesArgumentsProvider> argumentsProvider, Provider<GetSitesResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    return new InspectionApiModule_GetSitesExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
