/*
 * Supplies GetUnitsResponseHandler objects by resolving a stored preferences provider and Realm
 * provider on each get and passing both to a new handler.
 */
package com.calvera.inspection.model.network.executor.getunits;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetUnitsResponseHandler_Factory implements Factory<GetUnitsResponseHandler> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<Realm> realmProvider;

  public GetUnitsResponseHandler_Factory(Provider<CustomSharedPreferences> preferencesProvider,
      Provider<Realm> realmProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public GetUnitsResponseHandler get() {  
    return new GetUnitsResponseHandler(preferencesProvider.get(), realmProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. The returned factory keeps both providers
   * for its whole lifetime, since the fields are final.
   */
  public static Factory<GetUnitsResponseHandler> create(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {  
    return new GetUnitsResponseHandler_Factory(preferencesProvider, realmProvider);
  }
}
