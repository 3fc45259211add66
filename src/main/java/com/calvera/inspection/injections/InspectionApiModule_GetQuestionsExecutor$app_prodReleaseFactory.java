/*
 * Dagger Factory that supplies the question-list request executor, whose request and response
 * types are GetQuestionsRequest and GetQuestionsResponse, by delegating to InspectionApiModule.
 * The three Providers kept here are resolved only inside get, in argument order: the arguments
 * provider first, then the response handler, then the request factory. The module's result is
 * null-checked before it is returned.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetQuestionsRequest;
import com.calvera.inspection.model.jsonmodel.GetQuestionsResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getquestions.GetQuestionsArgumentsProvider;
import com.calvera.inspection.model.network.executor.getquestions.GetQuestionsResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionApiModule_GetQuestionsExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetQuestionsRequest, GetQuestionsResponse>> {
  private final InspectionApiModule module;

  private final Provider<GetQuestionsArgumentsProvider> argumentsProvider;

  private final Provider<GetQuestionsResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  /**
   * Only stores references; no Provider is called here, so construction succeeds even if a
   * dependency could not yet be built.
   */
  public InspectionApiModule_GetQuestionsExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetQuestionsArgumentsProvider> argumentsProvider, Provider<GetQuestionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetQuestionsRequest, GetQuestionsResponse> get() {
    // A fresh module call happens per get, and Preconditions.checkNotNull throws a
    // NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(module.getQuestionsExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static Factory<RequestExecutor<GetQuestionsRequest, GetQuestionsResponse>> create(InspectionApiModule module, Provider<GetQuestionsArgumentsProvider> argumentsProvider, Provider<GetQuestionsResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    return new InspectionApiModule_GetQuestionsExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
