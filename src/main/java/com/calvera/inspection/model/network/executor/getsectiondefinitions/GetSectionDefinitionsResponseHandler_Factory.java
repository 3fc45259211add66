/*
 * Supplies GetSectionDefinitionsResponseHandler objects by holding a preferences provider and a
 * Realm provider and resolving both at each get call, so every call yields a separate handler.
 */
package com.calvera.inspection.model.network.executor.getsectiondefinitions;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetSectionDefinitionsResponseHandler_Factory implements Factory<GetSectionDefinitionsResponseHandler> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<Realm> realmProvider;

  public GetSectionDefinitionsResponseHandler_Factory(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public GetSectionDefinitionsResponseHandler get() {  
    // The providers are read only here, not in the constructor, so a null provider surfaces as a
    // NullPointerException at this point rather than when the factory is built.
    return new GetSectionDefinitionsResponseHandler(preferencesProvider.get(), realmProvider.get());
  }

  public static Factory<GetSectionDefinitionsResponseHandler> create(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {  
    return new GetSectionDefinitionsResponseHandler_Factory(preferencesProvider, realmProvider);
  }
}
