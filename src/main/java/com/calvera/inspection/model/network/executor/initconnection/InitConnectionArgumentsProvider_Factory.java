/*
 * Supplies InitConnectionArgumentsProvider objects from a Realm provider and an application
 * language provider. Unlike the other arguments factories here, it involves no preferences
 * provider.
 */
package com.calvera.inspection.model.network.executor.initconnection;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class InitConnectionArgumentsProvider_Factory implements Factory<InitConnectionArgumentsProvider> {
  private final Provider<Realm> realmProvider;

  private final Provider<String> applicationLanguageProvider;

  public InitConnectionArgumentsProvider_Factory(Provider<Realm> realmProvider,
      Provider<String> applicationLanguageProvider) {  
    this.realmProvider = realmProvider;
    this.applicationLanguageProvider = applicationLanguageProvider;
  }

  @Override
  public InitConnectionArgumentsProvider get() {  
    // Realm comes first and language second, matching the target constructor. Both providers are
    // read again on each call, which always creates a new instance.
    return new InitConnectionArgumentsProvider(realmProvider.get(), applicationLanguageProvider.get());
  }

  public static Factory<InitConnectionArgumentsProvider> create(
      Provider<Realm> realmProvider, Provider<String> applicationLanguageProvider) {  
    return new InitConnectionArgumentsProvider_Factory(realmProvider, applicationLanguageProvider);
  }
}
