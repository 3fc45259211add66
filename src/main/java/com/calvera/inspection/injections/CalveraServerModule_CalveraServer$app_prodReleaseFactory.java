/*
 * Supplies the ICalveraServer to the dependency graph from four inputs: the device id string, the
 * authentication data, the Context and the InspectionPageProvider. Each comes from its own
 * Provider, and the module's calveraServer$app_prodRelease builds the server from them. The
 * factory holds only the module and the providers. It caches no server, so whether callers share
 * one instance depends on the module and on how the providers are scoped.
 */
package com.calvera.inspection.injections;

import android.content.Context;
import com.calvera.inspection.utils.InspectionPageProvider;
import com.calvera.lib.network.authentication.AuthenticationData;
import com.calvera.lib.network.server.ICalveraServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalveraServerModule_CalveraServer$app_prodReleaseFactory implements Factory<ICalveraServer> {
  private final CalveraServerModule module;

  private final Provider<String> deviceIdProvider;

  private final Provider<AuthenticationData> authenticationDataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InspectionPageProvider> pageProviderProvider;

  public CalveraServerModule_CalveraServer$app_prodReleaseFactory(CalveraServerModule module, Provider<String> deviceIdProvider, Provider<AuthenticationData> authenticationDataProvider, Provider<Context> contextProvider, Provider<InspectionPageProvider> pageProviderProvider) {
    this.module = module;
    this.deviceIdProvider = deviceIdProvider;
    this.authenticationDataProvider = authenticationDataProvider;
    this.contextProvider = contextProvider;
    this.pageProviderProvider = pageProviderProvider;
  }

  @Override
  public ICalveraServer get() {
    // The four providers are read in parameter order, device id first, on every get(). If one of
    // them throws, the module is never called. A null server from the module becomes a
    // NullPointerException here, so callers never receive null.
    return Preconditions.checkNotNull(module.calveraServer$app_prodRelease(deviceIdProvider.get(), authenticationDataProvider.get(), contextProvider.get(), pageProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalveraServerModule_CalveraServer$app_prodReleaseFactory create(CalveraServerModule module, Provider<String> deviceIdProvider, Provider<AuthenticationData> authenticationDataProvider, Provider<Context> contextProvider, Provider<InspectionPageProvider> pageProviderProvider) {
    return new CalveraServerModule_CalveraServer$app_prodReleaseFactory(module, deviceIdProvider, authenticationDataProvider, contextProvider, pageProviderProvider);
  }
}
