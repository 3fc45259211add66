/*
 * Provides GetQuestionDefinitionsResponseHandler instances built from a CustomSharedPreferences
 * provider and a Realm provider. Both are resolved only when get() runs.
 */
package com.calvera.inspection.model.network.executor.getquestiondefinitions;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetQuestionDefinitionsResponseHandler_Factory
    implements Factory<GetQuestionDefinitionsResponseHandler> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  private final Provider<Realm> realmProvider;

  public GetQuestionDefinitionsResponseHandler_Factory(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {
    this.preferencesProvider = preferencesProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * The preferences are fetched before the Realm for every new handler. The Realm comes from the
   * thread calling get() and is usable only there.
   */
  @Override public GetQuestionDefinitionsResponseHandler get() {
    return new GetQuestionDefinitionsResponseHandler(preferencesProvider.get(), realmProvider.get());
  }

  public static Factory<GetQuestionDefinitionsResponseHandler> create(
      Provider<CustomSharedPreferences> preferencesProvider, Provider<Realm> realmProvider) {
    return new GetQuestionDefinitionsResponseHandler_Factory(preferencesProvider, realmProvider);
  }
}
