/*
 * Creates GetQuestionsArgumentsProvider objects from a CustomSharedPreferences provider, an
 * application language String provider and a Realm provider. Each is resolved once per get() call
 * rather than when the factory is built.
 */
package com.calvera.inspection.model.network.executor.getquestions;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetQuestionsArgumentsProvider_Factory
    implements Factory<GetQuestionsArgumentsProvider> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<String> applicationLanguageProvider;

  private final Provider<Realm> realmProvider;

  public GetQuestionsArgumentsProvider_Factory(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider,
      Provider<Realm> realmProvider) {
    this.preferencesProvider = preferencesProvider;
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Builds a fresh instance per call, passing preferences, language and Realm in that order to
   * match the constructor.
   */
  @Override public GetQuestionsArgumentsProvider get() {
    return new GetQuestionsArgumentsProvider(
        preferencesProvider.get(), applicationLanguageProvider.get(), realmProvider.get());
  }

  /**
   * Static counterpart to the constructor that returns the factory typed as the Factory interface.
   */
  public static Factory<GetQuestionsArgumentsProvider> create(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider,
      Provider<Realm> realmProvider) {
    return new GetQuestionsArgumentsProvider_Factory(
        preferencesProvider, applicationLanguageProvider, realmProvider);
  }
}
