/*
 * Dagger Factory for the RequestFactory that the executor factories in this package consume. It
 * stores InspectionApiModule and Providers for the server interface and the account data. On each
 * get it fetches the server first, then the account, as Java evaluates arguments left to right,
 * and lets the module build the RequestFactory. A null result is reported as a
 * NullPointerException.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.network.executor.request.RequestFactory;
import com.calvera.inspection.module.account.AccountData;
import com.calvera.lib.network.server.ICalveraServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspectionApiModule_RequestFactory$app_prodReleaseFactory implements Factory<RequestFactory> {
  private final InspectionApiModule module;

  private final Provider<ICalveraServer> calveraServerProvider;

  private final Provider<AccountData> accountProvider;

  public InspectionApiModule_RequestFactory$app_prodReleaseFactory(InspectionApiModule module, Provider<ICalveraServer> calveraServerProvider, Provider<AccountData> accountProvider) {
    this.module = module;
    this.calveraServerProvider = calveraServerProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public RequestFactory get() {
    // Only the module's return value is null-checked; the server and account values are passed on
    // exactly as their Providers return them.
    return Preconditions.checkNotNull(module.requestFactory$app_prodRelease(calveraServerProvider.get(), accountProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that builds the factory with the same three arguments.
   */
  public static Factory<RequestFactory> create(InspectionApiModule module, Provider<ICalveraServer> calveraServerProvider, Provider<AccountData> accountProvider) {
    return new InspectionApiModule_RequestFactory$app_prodReleaseFactory(module, calveraServerProvider, accountProvider);
  }
}
