/*
 * Provides GetUserHelpResponseHandler objects. The preferences and Realm providers are stored
 * once, then resolved on every get, so each call returns a new handler built from their current
 * values.
 */
package com.calvera.inspection.model.network.executor.getuserhelp;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetUserHelpResponseHandler_Factory implements Factory<GetUserHelpResponseHandler> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<Realm> realmProvider;

  public GetUserHelpResponseHandler_Factory(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public GetUserHelpResponseHandler get() {  
    return new GetUserHelpResponseHandler(preferencesProvider.get(), realmProvider.get());
  }

  /**
   * Wraps the public constructor so callers can obtain the factory as the Factory interface
   * without naming this class.
   */
  public static Factory<GetUserHelpResponseHandler> create(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {  
    return new GetUserHelpResponseHandler_Factory(preferencesProvider, realmProvider);
  }
}
