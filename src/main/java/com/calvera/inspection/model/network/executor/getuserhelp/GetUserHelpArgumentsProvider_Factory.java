/*
 * Creates GetUserHelpArgumentsProvider objects with the same shape as the section-definition and
 * site factories. Three providers, for preferences, application language and the Realm, are fixed
 * at construction. Every get call reads one value from each provider and builds a new arguments
 * provider.
 */
package com.calvera.inspection.model.network.executor.getuserhelp;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetUserHelpArgumentsProvider_Factory implements Factory<GetUserHelpArgumentsProvider> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<String> applicationLanguageProvider;

  private final Provider<Realm> realmProvider;

  public GetUserHelpArgumentsProvider_Factory(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider, Provider<Realm> realmProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.applicationLanguageProvider = applicationLanguageProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public GetUserHelpArgumentsProvider get() {  
    // Every call builds a distinct instance. Java evaluates the arguments left to right, so the
    // preferences, language and Realm providers are read in that order before the constructor
    // runs.
    return new GetUserHelpArgumentsProvider(preferencesProvider.get(), applicationLanguageProvider.get(), realmProvider.get());
  }

  public static Factory<GetUserHelpArgumentsProvider> create(
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<String> applicationLanguageProvider, Provider<Realm> realmProvider) {  
    return new GetUserHelpArgumentsProvider_Factory(preferencesProvider, applicationLanguageProvider, realmProvider);
  }
}
