/*
 * Creates GetSitesArgumentsProvider objects on demand from three stored providers for preferences,
 * application language and the Realm. The constructor and the static create helper only store the
 * providers. Values are pulled from them each time get runs, giving a fresh arguments provider per
 * call.
 */
package com.calvera.inspection.model.network.executor.getsites;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetSitesArgumentsProvider_Factory implements Factory<GetSitesArgumentsProvider> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<String> applicationLanguageProvider;

  private final Provider<Realm> realmProvider;

  public GetSitesArgumentsProvider_Factory(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider, Provider<Realm> realmProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public GetSitesArgumentsProvider get() {  
    return new GetSitesArgumentsProvider(preferencesProvider.get(), applicationLanguageProvider.get(), realmProvider.get());
  }

  /**
   * Returns the same object the public constructor would, typed as the Factory interface so
   * callers depend only on get.
   */
  public static Factory<GetSitesArgumentsProvider> create(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider, Provider<Realm> realmProvider) {  
    return new GetSitesArgumentsProvider_Factory(preferencesProvider, applicationLanguageProvider, realmProvider);
  }
}
