/*
 * Builds GetChecklistsArgumentsProvider objects for Dagger from a String, CustomSharedPreferences
 * and a Realm, each drawn from its own provider. The factory holds only the providers. Each get()
 * resolves all three in turn and passes them on, so every object receives the values current at
 * its own creation.
 */
package com.calvera.inspection.model.network.executor.getchecklists;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetChecklistsArgumentsProvider_Factory implements Factory<GetChecklistsArgumentsProvider> {
  /**
   * Supplies the String passed first to each built object's constructor.
   */
  private final Provider<String> applicationLanguageProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<Realm> realmProvider;

  public GetChecklistsArgumentsProvider_Factory(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<Realm> realmProvider) {
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.preferencesProvider = preferencesProvider;
    this.realmProvider = realmProvider;
  }

  @Override public GetChecklistsArgumentsProvider get() {
    // Providers are called left to right: String, then preferences, then Realm, which is also the
    // constructor's parameter order.
    return new GetChecklistsArgumentsProvider(
        applicationLanguageProvider.get(), preferencesProvider.get(), realmProvider.get());
  }

  public static Factory<GetChecklistsArgumentsProvider> create(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<Realm> realmProvider) {
    // Returns a new factory over the same three providers, typed as Factory.
    return new GetChecklistsArgumentsProvider_Factory(applicationLanguageProvider, preferencesProvider, realmProvider);
  }
}
