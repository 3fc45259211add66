/*
 * Supplies GetInspectionUpdatesResponseHandler instances from three stored providers: a Realm,
 * CustomSharedPreferences and a MobileHeaderItemUpdater. The factory never calls the providers
 * itself until get() runs, so each dependency is resolved per handler rather than once when the
 * factory is built.
 */
package com.calvera.inspection.model.network.executor.getinspectionupdates;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;
import com.calvera.inspection.model.network.executor.MobileHeaderItemUpdater;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetInspectionUpdatesResponseHandler_Factory
    implements Factory<GetInspectionUpdatesResponseHandler> {
  private final Provider<Realm> realmProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<MobileHeaderItemUpdater> mobileHeaderUpdaterProvider;

  public GetInspectionUpdatesResponseHandler_Factory(
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<MobileHeaderItemUpdater> mobileHeaderUpdaterProvider) {
    this.realmProvider = realmProvider;
    this.preferencesProvider = preferencesProvider;
    this.mobileHeaderUpdaterProvider = mobileHeaderUpdaterProvider;
  }

  /**
   * The three dependencies are fetched in argument order (realm, preferences, header updater) for
   * each new handler. The Realm is obtained on the thread calling get(), and Realm instances may
   * only be used on the thread that obtained them.
   */
  @Override public GetInspectionUpdatesResponseHandler get() {
    return new GetInspectionUpdatesResponseHandler(
        realmProvider.get(), preferencesProvider.get(), mobileHeaderUpdaterProvider.get());
  }

  public static Factory<GetInspectionUpdatesResponseHandler> create(
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<MobileHeaderItemUpdater> mobileHeaderUpdaterProvider) {
    return new GetInspectionUpdatesResponseHandler_Factory(
        realmProvider, preferencesProvider, mobileHeaderUpdaterProvider);
  }
}
