/*
 * Produces GetObservationsArgumentsProvider objects from three stored providers: the application
 * language String, CustomSharedPreferences and a Realm. All three are read only at get() time,
 * once per built instance.
 */
package com.calvera.inspection.model.network.executor.getobservations;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetObservationsArgumentsProvider_Factory
    implements Factory<GetObservationsArgumentsProvider> {
  private final Provider<String> applicationLanguageProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Keeps the providers unresolved, so building this factory performs no lookups. A null argument
   * surfaces only later, as a NullPointerException inside get().
   */
  public GetObservationsArgumentsProvider_Factory(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<Realm> realmProvider) {
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.preferencesProvider = preferencesProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * The language is taken first, then the preferences, then the Realm, matching the constructor's
   * parameter order. The Realm is obtained on the thread calling get().
   */
  @Override public GetObservationsArgumentsProvider get() {
    return new GetObservationsArgumentsProvider(
        applicationLanguageProvider.get(), preferencesProvider.get(), realmProvider.get());
  }

  public static Factory<GetObservationsArgumentsProvider> create(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<Realm> realmProvider) {
    return new GetObservationsArgumentsProvider_Factory(
        applicationLanguageProvider, preferencesProvider, realmProvider);
  }
}
