/*
 * Builds GetSectionDefinitionsArgumentsProvider instances through Dagger's Factory interface. The
 * constructor or the static create helper stores the three providers once. Each call to get then
 * asks every provider for a value and passes the values to a new instance, so nothing is cached
 * here.
 */
package com.calvera.inspection.model.network.executor.getsectiondefinitions;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetSectionDefinitionsArgumentsProvider_Factory implements Factory<GetSectionDefinitionsArgumentsProvider> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<String> applicationLanguageProvider;

  private final Provider<Realm> realmProvider;

  public GetSectionDefinitionsArgumentsProvider_Factory(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider, Provider<Realm> realmProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public GetSectionDefinitionsArgumentsProvider get() {  
    // A new object is built on every call. The arguments go in the order preferences, language,
    // realm, which must match the target constructor's parameter order.
    return new GetSectionDefinitionsArgumentsProvider(preferencesProvider.get(), applicationLanguageProvider.get(), realmProvider.get());
  }

  public static Factory<GetSectionDefinitionsArgumentsProvider> create(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider, Provider<Realm> realmProvider) {  
    return new GetSectionDefinitionsArgumentsProvider_Factory(preferencesProvider, applicationLanguageProvider, realmProvider);
  }
}
