/*
 * Supplies the device id string to the dependency graph. Each get() passes a Context from the
 * provider to the module's deviceId$app_prodRelease. A null result throws a NullPointerException
 * with the quoted message. The factory caches nothing, so each call runs the module method again.
 */
package com.calvera.inspection.injections;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalveraServerModule_DeviceId$app_prodReleaseFactory implements Factory<String> {
  private final CalveraServerModule module;

  private final Provider<Context> contextProvider;

  public CalveraServerModule_DeviceId$app_prodReleaseFactory(CalveraServerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.deviceId$app_prodRelease(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalveraServerModule_DeviceId$app_prodReleaseFactory create(CalveraServerModule module, Provider<Context> contextProvider) {
    return new CalveraServerModule_DeviceId$app_prodReleaseFactory(module, contextProvider);
  }
}
