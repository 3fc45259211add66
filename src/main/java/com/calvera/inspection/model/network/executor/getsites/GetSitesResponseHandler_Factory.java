/*
 * Produces GetSitesResponseHandler objects from a preferences provider and a Realm provider, both
 * kept in final fields and resolved anew on every get.
 */
package com.calvera.inspection.model.network.executor.getsites;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetSitesResponseHandler_Factory implements Factory<GetSitesResponseHandler> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<Realm> realmProvider;

  public GetSitesResponseHandler_Factory(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public GetSitesResponseHandler get() {  
    // Each call constructs a separate handler. Whether the Realm passed in is shared between
    // handlers depends on how the Realm provider is bound.
    return new GetSitesResponseHandler(preferencesProvider.get(), realmProvider.get());
  }

  public static Factory<GetSitesResponseHandler> create(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {  
    return new GetSitesResponseHandler_Factory(preferencesProvider, realmProvider);
  }
}
