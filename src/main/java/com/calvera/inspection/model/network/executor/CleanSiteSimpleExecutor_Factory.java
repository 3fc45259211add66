/*
 * Builds CleanSiteSimpleExecutor objects for Dagger, taking the Realm it needs from a provider
 * each time get() is called.
 */
package com.calvera.inspection.model.network.executor;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class CleanSiteSimpleExecutor_Factory implements Factory<CleanSiteSimpleExecutor> {
  private final Provider<Realm> realmProvider;

  public CleanSiteSimpleExecutor_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public CleanSiteSimpleExecutor get() {
    // The Realm is read here, not in the constructor, so each executor gets whatever the provider
    // yields at the time of the request.
    return new CleanSiteSimpleExecutor(realmProvider.get());
  }

  public static Factory<CleanSiteSimpleExecutor> create(Provider<Realm> realmProvider) {
    return new CleanSiteSimpleExecutor_Factory(realmProvider);
  }
}
