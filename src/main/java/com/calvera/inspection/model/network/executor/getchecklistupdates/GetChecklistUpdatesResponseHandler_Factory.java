/*
 * Builds GetChecklistUpdatesResponseHandler objects for Dagger, handing each one a Realm,
 * CustomSharedPreferences and a FormEngine from providers. The providers are stored unresolved and
 * asked again on every get(). Each handler therefore receives whatever instances the providers
 * yield at that moment, which may or may not be shared between handlers.
 */
package com.calvera.inspection.model.network.executor.getchecklistupdates;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetChecklistUpdatesResponseHandler_Factory implements Factory<GetChecklistUpdatesResponseHandler> {
  private final Provider<Realm> realmProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  /**
   * Supplies the FormEngine passed as the handler's third argument.
   */
  private final Provider<FormEngine> formEngineProvider;

  public GetChecklistUpdatesResponseHandler_Factory(
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<FormEngine> formEngineProvider) {
    // Only stored here, with no null check; a null provider throws a NullPointerException later,
    // at get().
    this.realmProvider = realmProvider;
    this.preferencesProvider = preferencesProvider;
    this.formEngineProvider = formEngineProvider;
  }

  @Override public GetChecklistUpdatesResponseHandler get() {
    // Realm, preferences, FormEngine is the order the handler's constructor expects.
    return new GetChecklistUpdatesResponseHandler(
        realmProvider.get(), preferencesProvider.get(), formEngineProvider.get());
  }

  public static Factory<GetChecklistUpdatesResponseHandler> create(
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<FormEngine> formEngineProvider) {
    // Same result as the constructor, typed as the Factory interface.
    return new GetChecklistUpdatesResponseHandler_Factory(realmProvider, preferencesProvider, formEngineProvider);
  }
}
