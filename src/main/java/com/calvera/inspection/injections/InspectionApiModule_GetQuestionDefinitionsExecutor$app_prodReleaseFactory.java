/*
 * Builds the request executor for question definitions by handing three dependencies to
 * InspectionApiModule, packaged as a Dagger Factory. The module and three Providers are stored at
 * construction, and nothing is resolved until get runs. get then pulls the arguments provider, the
 * response handler and the request factory, in that order, and passes them to the module method. A
 * null result from the module is stopped with a NullPointerException carrying the message shown,
 * so callers never receive null.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetQuestionDefinitionsRequest;
import com.calvera.inspection.model.jsonmodel.GetQuestionDefinitionsResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getquestiondefinitions.GetQuestionDefinitionsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getquestiondefinitions.GetQuestionDefinitionsResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionApiModule_GetQuestionDefinitionsExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetQuestionDefinitionsRequest, GetQuestionDefinitionsResponse>> {
  private final InspectionApiModule module;

  private final Provider<GetQuestionDefinitionsArgumentsProvider> argumentsProvider;

  private final Provider<GetQuestionDefinitionsResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  public InspectionApiModule_GetQuestionDefinitionsExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetQuestionDefinitionsArgumentsProvider> argumentsProvider, Provider<GetQuestionDefinitionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetQuestionDefinitionsRequest, GetQuestionDefinitionsResponse> get() {
    // Every call asks all three Providers again and calls the module again, so this class keeps no
    // executor of its own. Whether two calls share an instance depends on the Providers and the
    // module.
    return Preconditions.checkNotNull(module.getQuestionDefinitionsExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, with the same argument order; either one can be used when
   * wiring the graph.
   */
  public static Factory<RequestExecutor<GetQuestionDefinitionsRequest, GetQuestionDefinitionsResponse>> create(InspectionApiModule module, Provider<GetQuestionDefinitionsArgumentsProvider> argumentsProvider, Provider<GetQuestionDefinitionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    return new InspectionApiModule_GetQuestionDefinitionsExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
