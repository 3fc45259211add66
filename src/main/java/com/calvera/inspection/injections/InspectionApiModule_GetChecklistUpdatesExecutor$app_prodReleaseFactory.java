/*
 * Provides a RequestExecutor that turns GetChecklistUpdatesRequest into
 * GetChecklistUpdateResponse, with construction left to InspectionApiModule. The three Providers
 * and the module are kept from construction. Each get() call resolves the arguments provider, the
 * response handler and the request factory, hands them to the module method, and fails fast if the
 * method returns null. No instance is remembered between calls.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetChecklistUpdateResponse;
import com.calvera.inspection.model.jsonmodel.GetChecklistUpdatesRequest;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getchecklistupdates.GetChecklistUpdatesArgumentsProvider;
import com.calvera.inspection.model.network.executor.getchecklistupdates.GetChecklistUpdatesResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Factory, this is the Provider the graph uses whenever the checklist-updates executor is
 * requested.
 */
public final class InspectionApiModule_GetChecklistUpdatesExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetChecklistUpdatesRequest, GetChecklistUpdateResponse>> {
  /**
   * Module that does the actual construction; it must be set before get() is called.
   */
  private final InspectionApiModule module;

  /**
   * This Provider and the two below are resolved only inside get(), not at construction time.
   */
  private final Provider<GetChecklistUpdatesArgumentsProvider> argumentsProvider;

  private final Provider<GetChecklistUpdatesResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  public InspectionApiModule_GetChecklistUpdatesExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetChecklistUpdatesArgumentsProvider> argumentsProvider, Provider<GetChecklistUpdatesResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetChecklistUpdatesRequest, GetChecklistUpdateResponse> get() {    
    // The three Provider.get() calls run left to right before the module method is entered. If any
    // of them throws, the module is never called. A null executor from the module makes
    // checkNotNull throw a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.getChecklistUpdatesExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method equivalent to the constructor, typed as Factory so callers are insulated
   * from this concrete class.
   */
  public static Factory<RequestExecutor<GetChecklistUpdatesRequest, GetChecklistUpdateResponse>> create(InspectionApiModule module, Provider<GetChecklistUpdatesArgumentsProvider> argumentsProvider, Provider<GetChecklistUpdatesResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {  
    return new InspectionApiModule_GetChecklistUpdatesExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
