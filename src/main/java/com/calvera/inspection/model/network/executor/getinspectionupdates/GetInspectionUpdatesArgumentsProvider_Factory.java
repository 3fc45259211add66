/*
 * Builds GetInspectionUpdatesArgumentsProvider objects for dependency injection from two stored
 * providers, one for the application language String and one for CustomSharedPreferences, and
 * reads neither until get() runs.
 */
package com.calvera.inspection.model.network.executor.getinspectionupdates;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInspectionUpdatesArgumentsProvider_Factory
    implements Factory<GetInspectionUpdatesArgumentsProvider> {
  private final Provider<String> applicationLanguageProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  /**
   * Only stores the providers. A null provider is not rejected here; it fails with a
   * NullPointerException when get() dereferences it.
   */
  public GetInspectionUpdatesArgumentsProvider_Factory(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Every call builds a new instance. The language provider is queried before the preferences
   * provider because Java evaluates arguments left to right.
   */
  @Override public GetInspectionUpdatesArgumentsProvider get() {
    return new GetInspectionUpdatesArgumentsProvider(
        applicationLanguageProvider.get(), preferencesProvider.get());
  }

  public static Factory<GetInspectionUpdatesArgumentsProvider> create(
      Provider<String> applicationLanguageProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    return new GetInspectionUpdatesArgumentsProvider_Factory(
        applicationLanguageProvider, preferencesProvider);
  }
}
