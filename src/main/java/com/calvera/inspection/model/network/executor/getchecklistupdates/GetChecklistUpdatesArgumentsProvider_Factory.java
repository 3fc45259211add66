/*
 * Builds GetChecklistUpdatesArgumentsProvider objects for Dagger from CustomSharedPreferences and
 * a String, each taken from a provider on every get(). Unlike the other arguments-provider
 * factories, preferences come first here, because that is the order this target's constructor
 * declares.
 */
package com.calvera.inspection.model.network.executor.getchecklistupdates;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChecklistUpdatesArgumentsProvider_Factory implements Factory<GetChecklistUpdatesArgumentsProvider> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<String> applicationLanguageProvider;

  public GetChecklistUpdatesArgumentsProvider_Factory(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider) {
    this.preferencesProvider = preferencesProvider;
    // Supplies the String that goes second to the built object's constructor.
    this.applicationLanguageProvider = applicationLanguageProvider;
  }

  @Override public GetChecklistUpdatesArgumentsProvider get() {
    // Preferences first, String second; the two types differ, so a swapped order would not
    // compile.
    return new GetChecklistUpdatesArgumentsProvider(
        preferencesProvider.get(), applicationLanguageProvider.get());
  }

  public static Factory<GetChecklistUpdatesArgumentsProvider> create(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider) {
    // Wraps the two providers in a new factory and returns it as Factory.
    return new GetChecklistUpdatesArgumentsProvider_Factory(preferencesProvider, applicationLanguageProvider);
  }
}
