/*
 * Builds GetChecklistsResponseHandler objects for Dagger, wiring each one to a Realm,
 * CustomSharedPreferences and a FormEngine taken from providers. No dependency is fetched until
 * get() runs. Each call then asks all three providers again, so whether handlers share one
 * FormEngine or Realm is decided by those providers' bindings, not by this class.
 */
package com.calvera.inspection.model.network.executor.getchecklists;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetChecklistsResponseHandler_Factory implements Factory<GetChecklistsResponseHandler> {
  private final Provider<Realm> realmProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  /**
   * Yields the FormEngine given as the handler's third constructor argument.
   */
  private final Provider<FormEngine> formEngineProvider;

  public GetChecklistsResponseHandler_Factory(
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<FormEngine> formEngineProvider) {
    this.realmProvider = realmProvider;
    this.preferencesProvider = preferencesProvider;
    this.formEngineProvider = formEngineProvider;
  }

  @Override public GetChecklistsResponseHandler get() {
    // Order is Realm, preferences, FormEngine, matching the handler's constructor; a null provider
    // fails here with a NullPointerException.
    return new GetChecklistsResponseHandler(
        realmProvider.get(), preferencesProvider.get(), formEngineProvider.get());
  }

  public static Factory<GetChecklistsResponseHandler> create(
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<FormEngine> formEngineProvider) {
    // Static equivalent of the constructor, returned as Factory.
    return new GetChecklistsResponseHandler_Factory(realmProvider, preferencesProvider, formEngineProvider);
  }
}
