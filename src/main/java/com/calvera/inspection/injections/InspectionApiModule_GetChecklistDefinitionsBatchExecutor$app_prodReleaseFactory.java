/*
 * Hands the Dagger graph a RequestExecutor for batched checklist-definition requests by delegating
 * construction to a method on InspectionApiModule. The graph passes in the module and three
 * Providers once. Each call to get() pulls an arguments provider, a response handler and a request
 * factory, gives them to the module method, and null-checks the executor it returns. Nothing is
 * cached here, so every get() call runs the module method again.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsBatchRequest;
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsBatchedArgumentsProvider;
import com.calvera.inspection.model.network.executor.getchecklistdefinitions.GetChecklistDefinitionsResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Because Factory is a Provider of the executor type, consumers ask the graph for the executor and
 * never see how it is put together.
 */
public final class InspectionApiModule_GetChecklistDefinitionsBatchExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetChecklistDefinitionsBatchRequest, GetChecklistDefinitionsResponse>> {
  /**
   * Module whose method builds the executor; it must be non-null by the time get() runs, or that
   * call fails.
   */
  private final InspectionApiModule module;

  /**
   * These three Providers are only stored here and resolved inside get(), so building this factory
   * creates none of the executor's dependencies.
   */
  private final Provider<GetChecklistDefinitionsBatchedArgumentsProvider> argumentsProvider;

  private final Provider<GetChecklistDefinitionsResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  public InspectionApiModule_GetChecklistDefinitionsBatchExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetChecklistDefinitionsBatchedArgumentsProvider> argumentsProvider, Provider<GetChecklistDefinitionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetChecklistDefinitionsBatchRequest, GetChecklistDefinitionsResponse> get() {    
    // Java evaluates the arguments left to right: the arguments provider is resolved first, then
    // the response handler, then the request factory, and only then is the module called. If the
    // module returns null, checkNotNull throws a NullPointerException carrying the given message
    // rather than passing null on to the caller.
    return Preconditions.checkNotNull(
        module.getChecklistDefinitionsBatchExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point doing exactly what the constructor does; it returns the Factory interface
   * so callers depend only on that type.
   */
  public static Factory<RequestExecutor<GetChecklistDefinitionsBatchRequest, GetChecklistDefinitionsResponse>> create(InspectionApiModule module, Provider<GetChecklistDefinitionsBatchedArgumentsProvider> argumentsProvider, Provider<GetChecklistDefinitionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {  
    return new InspectionApiModule_GetChecklistDefinitionsBatchExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
