/*
 * Builds GetChecklistDefinitionsFilteredArgumentsProvider objects for Dagger from three providers:
 * a String, a Realm and CustomSharedPreferences. Nothing is resolved when the factory is made.
 * Each get() asks all three providers anew and passes the results straight into the constructor,
 * so the Realm each object holds is the one the provider returns at that call.
 */
package com.calvera.inspection.model.network.executor.getchecklistdefinitions;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetChecklistDefinitionsFilteredArgumentsProvider_Factory implements Factory<GetChecklistDefinitionsFilteredArgumentsProvider> {
  private final Provider<String> applicationLanguageProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  public GetChecklistDefinitionsFilteredArgumentsProvider_Factory(
      Provider<String> applicationLanguageProvider,
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    // Providers are only stored here; a null one surfaces as a NullPointerException at get(), not
    // at construction.
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.realmProvider = realmProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public GetChecklistDefinitionsFilteredArgumentsProvider get() {
    // Argument order is String, Realm, preferences, matching the constructor; the three types
    // differ, so a wrong order would not compile.
    return new GetChecklistDefinitionsFilteredArgumentsProvider(
        applicationLanguageProvider.get(), realmProvider.get(), preferencesProvider.get());
  }

  public static Factory<GetChecklistDefinitionsFilteredArgumentsProvider> create(
      Provider<String> applicationLanguageProvider,
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    // Same as calling the constructor, returned as the Factory interface.
    return new GetChecklistDefinitionsFilteredArgumentsProvider_Factory(applicationLanguageProvider, realmProvider, preferencesProvider);
  }
}
