/*
 * Builds GetInspectionsArgumentsProvider objects for Dagger from a String and
 * CustomSharedPreferences supplied by providers. Both are resolved only when get() runs, once per
 * built object.
 */
package com.calvera.inspection.model.network.executor.getinspections;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInspectionsArgumentsProvider_Factory implements Factory<GetInspectionsArgumentsProvider> {
  /**
   * Supplies the String passed first to each built object.
   */
  private final Provider<String> applicationLanguageProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  public GetInspectionsArgumentsProvider_Factory(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public GetInspectionsArgumentsProvider get() {
    // String first, preferences second, following the constructor's parameter order; each call
    // asks both providers again.
    return new GetInspectionsArgumentsProvider(
        applicationLanguageProvider.get(), preferencesProvider.get());
  }

  public static Factory<GetInspectionsArgumentsProvider> create(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    // Static helper returning a new factory over the two providers, typed as Factory.
    return new GetInspectionsArgumentsProvider_Factory(applicationLanguageProvider, preferencesProvider);
  }
}
