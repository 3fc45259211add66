/*
 * Wires the user-help request executor through a Dagger Factory. get pulls three collaborators
 * from their Providers: the arguments provider, the response handler and the request factory,
 * evaluated left to right. It gives them to InspectionApiModule, which builds the executor. Since
 * the module method is treated as non-nullable, a null return is reported as a
 * NullPointerException instead of being handed to the caller.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.jsonmodel.GetUserHelpRequest;
import com.calvera.inspection.model.jsonmodel.GetUserHelpResponse;
import com.calvera.inspection.model.network.executor.RequestExecutor;
import com.calvera.inspection.model.network.executor.getuserhelp.GetUserHelpArgumentsProvider;
import com.calvera.inspection.model.network.executor.getuserhelp.GetUserHelpResponseHandler;
import com.calvera.inspection.model.network.executor.request.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionApiModule_GetUserHelpExecutor$app_prodReleaseFactory implements Factory<RequestExecutor<GetUserHelpRequest, GetUserHelpResponse>> {
  private final InspectionApiModule module;

  private final Provider<GetUserHelpArgumentsProvider> argumentsProvider;

  private final Provider<GetUserHelpResponseHandler> responseHandlerProvider;

  private final Provider<RequestFactory> requestFactoryProvider;

  /**
   * References are kept exactly as passed; none of the Providers is touched until get.
   */
  public InspectionApiModule_GetUserHelpExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<GetUserHelpArgumentsProvider> argumentsProvider, Provider<GetUserHelpResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public RequestExecutor<GetUserHelpRequest, GetUserHelpResponse> get() {
    // Each get resolves all three Providers and calls the module again, so the result need not be
    // the same object between calls.
    return Preconditions.checkNotNull(module.getUserHelpExecutor$app_prodRelease(argumentsProvider.get(), responseHandlerProvider.get(), requestFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with identical parameters and order.
   */
  public static Factory<RequestExecutor<GetUserHelpRequest, GetUserHelpResponse>> create(InspectionApiModule module, Provider<GetUserHelpArgumentsProvider> argumentsProvider, Provider<GetUserHelpResponseHandler> responseHandlerProvider, Provider<RequestFactory> requestFactoryProvider) {
    return new InspectionApiModule_GetUserHelpExecutor$app_prodReleaseFactory(module, argumentsProvider, responseHandlerProvider, requestFactoryProvider);
  }
}
