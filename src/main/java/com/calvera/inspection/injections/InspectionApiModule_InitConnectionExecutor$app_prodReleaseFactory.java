/*
 * Provides the executor that performs the connection-initialising request, as a Dagger Factory
 * backed by InspectionApiModule. The module and Providers for the init-connection arguments
 * provider, its response handler and the RequestFactory are stored on construction. On each get
 * they are resolved in that order and passed to the module method. A null executor from the module
 * is refused with a NullPointerException.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.InitConnectionRequest;
import com.calvera.inspection.model.jsonmodel.InitConnectionResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.initconnection.InitConnectionArgumentsProvider;
import com.calvera.inspection.model.network.executor.initconnection.InitConnectionResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionApiModule_InitConnectionExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<InitConnectionRequest, InitConnectionResponse>> {
  private final InspectionApiModule module;

  private final Provider<InitConnectionArgumentsProvider> argumentsProvider;

  private final Provider<InitConnectionResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  /**
   * Deferring lookup to get means a Provider that fails does so at first use, not here.
   */
  public InspectionApiModule_InitConnectionExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<InitConnectionArgumentsProvider> argumentsProvider, Provider<InitConnectionResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<InitConnectionRequest, InitConnectionResponse> get() {
    // If any Provider throws, the exception propagates and later arguments are not evaluated,
    // since Java evaluates arguments left to right.
    return Preconditions.checkNotNull(module.initConnectionExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new instance, wired as the constructor would wire it.
   */
  public static Factory<RequestExecutor<InitConnectionRequest, InitConnectionResponse>> create(InspectionApiModule module, Provider<InitConnectionArgumentsProvider> argumentsProvider, Provider<InitConnectionResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    return new InspectionApiModule_InitConnectionExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
