/*
 * Gives the Dagger graph a RequestExecutor for checklist requests built by InspectionApiModule.
 * The module and three Providers are fixed at construction. Each get() call resolves an arguments
 * provider, a response handler and a request factory, passes them to the module method, and
 * null-checks the result. Because nothing is stored, repeated get() calls each produce whatever
 * the module method returns at that time.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetChecklistsRequest;
import com.calvera.inspection.model.jsonmodel.GetChecklistsResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getchecklists.GetChecklistsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getchecklists.GetChecklistsResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Acts as the graph's Provider for the checklists executor type, since Factory extends Provider.
 */
public final class InspectionApiModule_GetChecklistsExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetChecklistsRequest, GetChecklistsResponse>> {
  /**
   * Module holding the method that builds the executor; a null module makes get() fail.
   */
  private final InspectionApiModule module;

  /**
   * Stored as a Provider so the arguments provider is created lazily, once per get() call.
   */
  private final Provider<GetChecklistsArgumentsProvider> argumentsProvider;

  private final Provider<GetChecklistsResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  public InspectionApiModule_GetChecklistsExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetChecklistsArgumentsProvider> argumentsProvider, Provider<GetChecklistsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetChecklistsRequest, GetChecklistsResponse> get() {    
    // Arguments are evaluated in order: arguments provider, response handler, request factory,
    // then the module call. A null result makes checkNotNull throw a NullPointerException with the
    // quoted message instead of returning null.
    return Preconditions.checkNotNull(
        module.getChecklistsExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor, but returned as the Factory interface.
   */
  public static Factory<RequestExecutor<GetChecklistsRequest, GetChecklistsResponse>> create(InspectionApiModule module, Provider<GetChecklistsArgumentsProvider> argumentsProvider, Provider<GetChecklistsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {  
    return new InspectionApiModule_GetChecklistsExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
