/*
 * Builds GetChecklistDefinitionsResponseHandler objects for Dagger, giving each one a Realm and
 * CustomSharedPreferences taken from providers. Both providers are queried on every get(), so
 * handlers built at different times may receive different Realm objects, depending on the
 * provider's binding.
 */
package com.calvera.inspection.model.network.executor.getchecklistdefinitions;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetChecklistDefinitionsResponseHandler_Factory implements Factory<GetChecklistDefinitionsResponseHandler> {
  private final Provider<Realm> realmProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  public GetChecklistDefinitionsResponseHandler_Factory(
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    this.realmProvider = realmProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public GetChecklistDefinitionsResponseHandler get() {
    // Realm comes first and preferences second, the order the handler's constructor takes.
    return new GetChecklistDefinitionsResponseHandler(
        realmProvider.get(), preferencesProvider.get());
  }

  public static Factory<GetChecklistDefinitionsResponseHandler> create(
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider) {
    // Static helper equivalent to the constructor, exposing the result as Factory.
    return new GetChecklistDefinitionsResponseHandler_Factory(realmProvider, preferencesProvider);
  }
}
