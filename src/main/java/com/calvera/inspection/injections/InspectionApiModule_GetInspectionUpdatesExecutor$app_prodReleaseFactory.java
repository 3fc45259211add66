/*
 * Supplies a RequestExecutor for inspection-update requests, assembled by InspectionApiModule. The
 * module and three Providers are kept from construction. On each get() call the arguments
 * provider, the response handler and the request factory are resolved in turn, passed to the
 * module method, and the result is checked for null before it is returned. Nothing is cached, so
 * each request runs the module method again.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetInspectionUpdatesRequest;
import com.calvera.inspection.model.jsonmodel.GetInspectionUpdatesResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getinspectionupdates.GetInspectionUpdatesArgumentsProvider;
import com.calvera.inspection.model.network.executor.getinspectionupdates.GetInspectionUpdatesResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Serves as the graph's Provider for the inspection-updates executor, since Factory extends
 * Provider.
 */
public final class InspectionApiModule_GetInspectionUpdatesExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetInspectionUpdatesRequest, GetInspectionUpdatesResponse>> {
  /**
   * Module containing the building method; a null module makes every get() call fail.
   */
  private final InspectionApiModule module;

  /**
   * Stored as a Provider so the arguments provider is obtained only when get() runs, once per
   * call.
   */
  private final Provider<GetInspectionUpdatesArgumentsProvider> argumentsProvider;

  private final Provider<GetInspectionUpdatesResponseHandler> responseHandlerProvider;

  /**
   * Request factory Provider; the same RequestFactory type is passed to every executor built in
   * this package except the clean-site one.
   */
  private final Provider<RequestFactory> requestFactoryProvider;

  public InspectionApiModule_GetInspectionUpdatesExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetInspectionUpdatesArgumentsProvider> argumentsProvider, Provider<GetInspectionUpdatesResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetInspectionUpdatesRequest, GetInspectionUpdatesResponse> get() {    
    // The three dependencies are resolved left to right before the module call, and an exception
    // from any of them stops get() before the module runs. A null executor makes checkNotNull
    // throw a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.getInspectionUpdatesExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method with the same effect as the constructor, returning the Factory
   * interface.
   */
  public static Factory<RequestExecutor<GetInspectionUpdatesRequest, GetInspectionUpdatesResponse>> create(InspectionApiModule module, Provider<GetInspectionUpdatesArgumentsProvider> argumentsProvider, Provider<GetInspectionUpdatesResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {  
    return new InspectionApiModule_GetInspectionUpdatesExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
