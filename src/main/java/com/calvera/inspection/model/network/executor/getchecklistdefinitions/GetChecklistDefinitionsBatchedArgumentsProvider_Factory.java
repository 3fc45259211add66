/*
 * Builds GetChecklistDefinitionsBatchedArgumentsProvider objects for Dagger from two injected
 * providers, a String and CustomSharedPreferences. Both providers are kept as they are and queried
 * again on each get(), so every new object gets the values they yield at that moment. Whether two
 * results share a preferences instance depends on how that provider is bound.
 */
package com.calvera.inspection.model.network.executor.getchecklistdefinitions;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChecklistDefinitionsBatchedArgumentsProvider_Factory implements Factory<GetChecklistDefinitionsBatchedArgumentsProvider> {
  /**
   * Supplies the String given as the first constructor argument of each built object.
   */
  private final Provider<String> applicationLanguageProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  public GetChecklistDefinitionsBatchedArgumentsProvider_Factory(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public GetChecklistDefinitionsBatchedArgumentsProvider get() {
    // The arguments go in the order the target constructor declares, String first and preferences
    // second.
    return new GetChecklistDefinitionsBatchedArgumentsProvider(
        applicationLanguageProvider.get(), preferencesProvider.get());
  }

  public static Factory<GetChecklistDefinitionsBatchedArgumentsProvider> create(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    // Static entry point that wraps the two providers in a new factory, typed as Factory.
    return new GetChecklistDefinitionsBatchedArgumentsProvider_Factory(applicationLanguageProvider, preferencesProvider);
  }
}
