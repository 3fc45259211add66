/*
 * Builds GetUnitsArgumentsProvider objects from stored providers for application language, Realm
 * and preferences. It calls each provider once per get and passes the results into a new instance.
 */
package com.calvera.inspection.model.network.executor.getunits;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetUnitsArgumentsProvider_Factory implements Factory<GetUnitsArgumentsProvider> {
  private final Provider<String> applicationLanguageProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  public GetUnitsArgumentsProvider_Factory(Provider<String> applicationLanguageProvider,
      Provider<Realm> realmProvider, Provider<CustomSharedPreferences> preferencesProvider) {  
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.realmProvider = realmProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GetUnitsArgumentsProvider get() {  
    // Unlike the other arguments-provider factories here, this target takes language first, then
    // Realm, then preferences. Keeping this order is what ties each value to the right constructor
    // parameter.
    return new GetUnitsArgumentsProvider(applicationLanguageProvider.get(), realmProvider.get(), preferencesProvider.get());
  }

  public static Factory<GetUnitsArgumentsProvider> create(
      Provider<String> applicationLanguageProvider, Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {  
    return new GetUnitsArgumentsProvider_Factory(applicationLanguageProvider, realmProvider, preferencesProvider);
  }
}
