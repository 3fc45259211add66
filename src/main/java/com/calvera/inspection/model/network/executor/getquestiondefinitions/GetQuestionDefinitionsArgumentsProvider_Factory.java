/*
 * Builds GetQuestionDefinitionsArgumentsProvider objects from providers for
 * CustomSharedPreferences, the application language String and a Realm. All three providers stay
 * untouched until get() runs.
 */
package com.calvera.inspection.model.network.executor.getquestiondefinitions;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetQuestionDefinitionsArgumentsProvider_Factory
    implements Factory<GetQuestionDefinitionsArgumentsProvider> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<String> applicationLanguageProvider;

  private final Provider<Realm> realmProvider;

  public GetQuestionDefinitionsArgumentsProvider_Factory(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider,
      Provider<Realm> realmProvider) {
    this.preferencesProvider = preferencesProvider;
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Unlike the observations and inspection-update factories, the preferences come before the
   * language here, following this constructor's parameter order. Each call creates a new instance
   * and fetches the three values in that order.
   */
  @Override public GetQuestionDefinitionsArgumentsProvider get() {
    return new GetQuestionDefinitionsArgumentsProvider(
        preferencesProvider.get(), applicationLanguageProvider.get(), realmProvider.get());
  }

  /**
   * Static helper that wraps the constructor and exposes the result only as a Factory.
   */
  public static Factory<GetQuestionDefinitionsArgumentsProvider> create(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider,
      Provider<Realm> realmProvider) {
    return new GetQuestionDefinitionsArgumentsProvider_Factory(
        preferencesProvider, applicationLanguageProvider, realmProvider);
  }
}
