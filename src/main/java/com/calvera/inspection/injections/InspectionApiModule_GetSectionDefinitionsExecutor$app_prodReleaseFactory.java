/*
 * Produces, through Dagger's Factory interface, the executor that sends section-definition
 * requests, by asking InspectionApiModule to assemble it from an arguments provider, a response
 * handler and a shared RequestFactory. Construction just keeps the module and three Providers.
 * Each get resolves those Providers left to right and hands the values to the module method, and a
 * null return is turned into a NullPointerException before it can escape.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetSectionDefinitionsRequest;
import com.calvera.inspection.model.jsonmodel.GetSectionDefinitionsResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getsectiondefinitions.GetSectionDefinitionsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getsectiondefinitions.GetSectionDefinitionsResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionApiModule_GetSectionDefinitionsExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetSectionDefinitionsRequest, GetSectionDefinitionsResponse>> {
  private final InspectionApiModule module;

  private final Provider<GetSectionDefinitionsArgumentsProvider> argumentsProvider;

  private final Provider<GetSectionDefinitionsResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  /**
   * No dependency is resolved yet; a failure in any Provider shows up only when get is first
   * called.
   */
  public InspectionApiModule_GetSectionDefinitionsExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetSectionDefinitionsArgumentsProvider> argumentsProvider, Provider<GetSectionDefinitionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetSectionDefinitionsRequest, GetSectionDefinitionsResponse> get() {
    // Nothing is memoised here, so a second get repeats all three Provider lookups and the module
    // call.
    return Preconditions.checkNotNull(module.getSectionDefinitionsExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that mirrors the constructor argument for argument.
   */
  public static Factory<RequestExecutor<GetSectionDefinitionsRequest, GetSectionDefinitionsResponse>> create(InspectionApiModule module, Provider<GetSectionDefinitionsArgumentsProvider> argumentsProvider, Provider<GetSectionDefinitionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    return new InspectionApiModule_GetSectionDefinitionsExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
