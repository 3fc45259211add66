/*
 * Dagger Factory for the executor behind unit requests. It keeps InspectionApiModule plus
 * Providers for the unit arguments provider, the unit response handler and the RequestFactory, and
 * resolves them only when get is called. On each get the three values are fetched in argument
 * order and passed to the module method. Its result is returned only if non-null; otherwise a
 * NullPointerException is thrown.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetUnitsRequest;
import com.calvera.inspection.model.jsonmodel.GetUnitsResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getunits.GetUnitsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getunits.GetUnitsResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionApiModule_GetUnitsExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetUnitsRequest, GetUnitsResponse>> {
  private final InspectionApiModule module;

  private final Provider<GetUnitsArgumentsProvider> argumentsProvider;

  private final Provider<GetUnitsResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  /**
   * Plain assignment of the module and Providers; dependency lookup is deferred to get.
   */
  public InspectionApiModule_GetUnitsExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetUnitsArgumentsProvider> argumentsProvider, Provider<GetUnitsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetUnitsRequest, GetUnitsResponse> get() {
    // The module method runs on every call, so any caching of the executor must come from the
    // module or the binding scope, not from this class.
    return Preconditions.checkNotNull(module.getUnitsExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates the factory with the same four arguments the constructor takes.
   */
  public static Factory<RequestExecutor<GetUnitsRequest, GetUnitsResponse>> create(InspectionApiModule module, Provider<GetUnitsArgumentsProvider> argumentsProvider, Provider<GetUnitsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    return new InspectionApiModule_GetUnitsExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
