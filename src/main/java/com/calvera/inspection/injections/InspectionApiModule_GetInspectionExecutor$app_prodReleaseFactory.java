/*
 * Provides a RequestExecutor for inspection requests, built by InspectionApiModule from three
 * injected collaborators. The module and the Providers are stored at construction. Each get()
 * resolves the inspections arguments provider, the response handler and the request factory, calls
 * the module method with them and null-checks what it returns. No executor is cached, so each
 * get() call invokes the module again.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetInspectionsRequest;
import com.calvera.inspection.model.jsonmodel.GetInspectionsResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getinspections.GetInspectionsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getinspections.GetInspectionsResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementing Factory, a Provider subtype, makes this the source the graph uses for the
 * inspections executor.
 */
public final class InspectionApiModule_GetInspectionExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetInspectionsRequest, GetInspectionsResponse>> {
  /**
   * Module whose method builds the executor; get() depends on it being non-null.
   */
  private final InspectionApiModule module;

  /**
   * This Provider and the two that follow are resolved lazily inside get(), so construction
   * creates none of them.
   */
  private final Provider<GetInspectionsArgumentsProvider> argumentsProvider;

  private final Provider<GetInspectionsResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  public InspectionApiModule_GetInspectionExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetInspectionsArgumentsProvider> argumentsProvider, Provider<GetInspectionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetInspectionsRequest, GetInspectionsResponse> get() {    
    // Left-to-right evaluation resolves the arguments provider, the response handler and the
    // request factory in that order before the module method runs. If the method returns null,
    // checkNotNull throws a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.getInspectionExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the same object typed as Factory.
   */
  public static Factory<RequestExecutor<GetInspectionsRequest, GetInspectionsResponse>> create(InspectionApiModule module, Provider<GetInspectionsArgumentsProvider> argumentsProvider, Provider<GetInspectionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {  
    return new InspectionApiModule_GetInspectionExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
