/*
 * Gives the Dagger graph a RequestExecutor for observation requests, built by InspectionApiModule.
 * The module and three Providers are stored once at construction. Each get() call resolves the
 * observations arguments provider, the response handler and the request factory, hands them to the
 * module method, and checks the returned executor for null. No instance is retained, so the module
 * method is called anew on each request.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetObservationsRequest;
import com.calvera.inspection.model.jsonmodel.GetObservationsResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getobservations.GetObservationsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getobservations.GetObservationsResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, a Provider subtype, so the graph can supply the observations executor on
 * demand.
 */
public final class InspectionApiModule_GetObservationsExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetObservationsRequest, GetObservationsResponse>> {
  /**
   * Module with the building method; a null module makes get() fail when it dereferences it.
   */
  private final InspectionApiModule module;

  /**
   * This Provider and the two after it are resolved inside get() rather than at construction.
   */
  private final Provider<GetObservationsArgumentsProvider> argumentsProvider;

  private final Provider<GetObservationsResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  public InspectionApiModule_GetObservationsExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetObservationsArgumentsProvider> argumentsProvider, Provider<GetObservationsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetObservationsRequest, GetObservationsResponse> get() {    
    // Java resolves the three arguments in order, arguments provider, response handler, request
    // factory, before the module method is invoked. A null return makes checkNotNull throw a
    // NullPointerException carrying the quoted message.
    return Preconditions.checkNotNull(
        module.getObservationsExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method matching the constructor, typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<RequestExecutor<GetObservationsRequest, GetObservationsResponse>> create(InspectionApiModule module, Provider<GetObservationsArgumentsProvider> argumentsProvider, Provider<GetObservationsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {  
    return new InspectionApiModule_GetObservationsExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
