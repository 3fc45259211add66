/*
 * Supplies the InspectionRequestHandler from two inputs: a RequestFactory, which itself depends on
 * the server, and the application language string. Each get() reads both providers and hands them
 * to the module's setChecklistRequestHandler$app_prodRelease. A null result throws a
 * NullPointerException with the quoted message.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.network.executor.request.RequestFactory;
import com.calvera.inspection.module.checklist.sending.InspectionRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChecklistApiModule_SetChecklistRequestHandler$app_prodReleaseFactory implements Factory<InspectionRequestHandler> {
  private final ChecklistApiModule module;

  private final Provider<RequestFactory> requestFactoryProvider;

  private final Provider<String> applicationLanguageProvider;

  public ChecklistApiModule_SetChecklistRequestHandler$app_prodReleaseFactory(ChecklistApiModule module, Provider<RequestFactory> requestFactoryProvider, Provider<String> applicationLanguageProvider) {
    this.module = module;
    this.requestFactoryProvider = requestFactoryProvider;
    this.applicationLanguageProvider = applicationLanguageProvider;
  }

  @Override
  public InspectionRequestHandler get() {
    // The request factory is fetched before the language, so a failure while building the server
    // surfaces before the language provider runs. Both values are fetched again on every get().
    return Preconditions.checkNotNull(module.setChecklistRequestHandler$app_prodRelease(requestFactoryProvider.get(), applicationLanguageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChecklistApiModule_SetChecklistRequestHandler$app_prodReleaseFactory create(ChecklistApiModule module, Provider<RequestFactory> requestFactoryProvider, Provider<String> applicationLanguageProvider) {
    return new ChecklistApiModule_SetChecklistRequestHandler$app_prodReleaseFactory(module, requestFactoryProvider, applicationLanguageProvider);
  }
}
