/*
 * Supplies the AuthenticationData that the server factory takes. The data is produced by the
 * module's requestConfData$app_prodRelease from a Context the provider hands over. A null result
 * throws a NullPointerException with the quoted message. Each get() reads the provider and calls
 * the module again, since the factory stores no result.
 */
package com.calvera.inspection.injections;

import android.content.Context;
import com.calvera.lib.network.authentication.AuthenticationData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalveraServerModule_RequestConfData$app_prodReleaseFactory implements Factory<AuthenticationData> {
  private final CalveraServerModule module;

  private final Provider<Context> contextProvider;

  public CalveraServerModule_RequestConfData$app_prodReleaseFactory(CalveraServerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationData get() {
    return Preconditions.checkNotNull(module.requestConfData$app_prodRelease(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalveraServerModule_RequestConfData$app_prodReleaseFactory create(CalveraServerModule module, Provider<Context> contextProvider) {
    return new CalveraServerModule_RequestConfData$app_prodReleaseFactory(module, contextProvider);
  }
}
