/*
 * Builds InitConnectionResponseHandler objects by reading a preferences provider and a Realm
 * provider on each get and handing both to a new handler. This is the same pattern the other
 * response-handler factories follow.
 */
package com.calvera.inspection.model.network.executor.initconnection;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class InitConnectionResponseHandler_Factory implements Factory<InitConnectionResponseHandler> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Only stores the providers and requests no value, so building the factory does not open or
   * fetch a Realm.
   */
  public InitConnectionResponseHandler_Factory(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public InitConnectionResponseHandler get() {  
    return new InitConnectionResponseHandler(preferencesProvider.get(), realmProvider.get());
  }

  public static Factory<InitConnectionResponseHandler> create(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {  
    return new InitConnectionResponseHandler_Factory(preferencesProvider, realmProvider);
  }
}
