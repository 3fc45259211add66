/*
 * Creates GetMasterChecklistDefinitionUpdatesArgumentsProvider objects from a language String
 * provider and a CustomSharedPreferences provider. Both are held unread until get() runs.
 */
package com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMasterChecklistDefinitionUpdatesArgumentsProvider_Factory
    implements Factory<GetMasterChecklistDefinitionUpdatesArgumentsProvider> {
  private final Provider<String> applicationLanguageProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  public GetMasterChecklistDefinitionUpdatesArgumentsProvider_Factory(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Builds a new arguments provider on each call, pulling the language first and the preferences
   * second. The constructor it calls takes them in that same order.
   */
  @Override public GetMasterChecklistDefinitionUpdatesArgumentsProvider get() {
    return new GetMasterChecklistDefinitionUpdatesArgumentsProvider(
        applicationLanguageProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point that wraps the same constructor and returns the result typed as the Factory
   * interface, so callers depend only on get().
   */
  public static Factory<GetMasterChecklistDefinitionUpdatesArgumentsProvider> create(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    return new GetMasterChecklistDefinitionUpdatesArgumentsProvider_Factory(
        applicationLanguageProvider, preferencesProvider);
  }
}
