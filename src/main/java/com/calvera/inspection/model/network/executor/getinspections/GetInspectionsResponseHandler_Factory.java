/*
 * Builds GetInspectionsResponseHandler objects for Dagger, giving each one a Realm,
 * CustomSharedPreferences and a MobileHeaderItemUpdater from providers. The factory stores the
 * three providers and resolves all of them on every get(). Whether handlers share an updater or a
 * Realm therefore depends on how those providers are bound.
 */
package com.calvera.inspection.model.network.executor.getinspections;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;
import com.calvera.inspection.model.network.executor.MobileHeaderItemUpdater;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetInspectionsResponseHandler_Factory implements Factory<GetInspectionsResponseHandler> {
  private final Provider<Realm> realmProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  /**
   * Supplies the MobileHeaderItemUpdater passed as the handler's third constructor argument.
   */
  private final Provider<MobileHeaderItemUpdater> mobileHeaderUpdaterProvider;

  public GetInspectionsResponseHandler_Factory(Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<MobileHeaderItemUpdater> mobileHeaderUpdaterProvider) {
    this.realmProvider = realmProvider;
    this.preferencesProvider = preferencesProvider;
    this.mobileHeaderUpdaterProvider = mobileHeaderUpdaterProvider;
  }

  @Override public GetInspectionsResponseHandler get() {
    // Providers are called in constructor order, Realm, preferences, updater; a null provider
    // surfaces here as a NullPointerException.
    return new GetInspectionsResponseHandler(realmProvider.get(), preferencesProvider.get(), mobileHeaderUpdaterProvider.get());
  }

  public static Factory<GetInspectionsResponseHandler> create(Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<MobileHeaderItemUpdater> mobileHeaderUpdaterProvider) {
    // Equivalent to the constructor, exposing the new factory as Factory.
    return new GetInspectionsResponseHandler_Factory(realmProvider, preferencesProvider, mobileHeaderUpdaterProvider);
  }
}
