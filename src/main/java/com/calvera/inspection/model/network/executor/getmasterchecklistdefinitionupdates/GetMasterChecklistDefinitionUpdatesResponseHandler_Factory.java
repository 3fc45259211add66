/*
 * Provides GetMasterChecklistDefinitionUpdatesResponseHandler instances built from a Realm
 * provider and a CustomSharedPreferences provider. Neither provider is consulted until get() runs.
 */
package com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetMasterChecklistDefinitionUpdatesResponseHandler_Factory
    implements Factory<GetMasterChecklistDefinitionUpdatesResponseHandler> {
  private final Provider<Realm> realmProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  public GetMasterChecklistDefinitionUpdatesResponseHandler_Factory(
      Provider<Realm> realmProvider, Provider<CustomSharedPreferences> preferencesProvider) {
    this.realmProvider = realmProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call creates a new handler with the Realm fetched first, on the calling thread. A Realm
   * instance is usable only on the thread that obtained it.
   */
  @Override public GetMasterChecklistDefinitionUpdatesResponseHandler get() {
    return new GetMasterChecklistDefinitionUpdatesResponseHandler(
        realmProvider.get(), preferencesProvider.get());
  }

  public static Factory<GetMasterChecklistDefinitionUpdatesResponseHandler> create(
      Provider<Realm> realmProvider, Provider<CustomSharedPreferences> preferencesProvider) {
    return new GetMasterChecklistDefinitionUpdatesResponseHandler_Factory(
        realmProvider, preferencesProvider);
  }
}
