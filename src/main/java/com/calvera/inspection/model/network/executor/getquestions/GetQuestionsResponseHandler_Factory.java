/*
 * Supplies GetQuestionsResponseHandler instances from three stored providers: a Realm,
 * CustomSharedPreferences and a QuestionLinker. Each is resolved only when get() builds a handler.
 */
package com.calvera.inspection.model.network.executor.getquestions;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;
import com.calvera.inspection.model.network.executor.questionlinker.QuestionLinker;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetQuestionsResponseHandler_Factory
    implements Factory<GetQuestionsResponseHandler> {
  private final Provider<Realm> realmProvider;

  private final Provider<CustomSharedPreferences> preferencesProvider;

  /**
   * Source of the QuestionLinker handed to each new handler, read once per get() call.
   */
  private final Provider<QuestionLinker> questionLinkerProvider;

  public GetQuestionsResponseHandler_Factory(
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<QuestionLinker> questionLinkerProvider) {
    this.realmProvider = realmProvider;
    this.preferencesProvider = preferencesProvider;
    this.questionLinkerProvider = questionLinkerProvider;
  }

  /**
   * Dependencies are fetched in the order realm, preferences, linker for each new handler. The
   * Realm is obtained on the thread calling get(), and a Realm instance may only be used on that
   * thread.
   */
  @Override public GetQuestionsResponseHandler get() {
    return new GetQuestionsResponseHandler(
        realmProvider.get(), preferencesProvider.get(), questionLinkerProvider.get());
  }

  public static Factory<GetQuestionsResponseHandler> create(
      Provider<Realm> realmProvider,
      Provider<CustomSharedPreferences> preferencesProvider,
      Provider<QuestionLinker> questionLinkerProvider) {
    return new GetQuestionsResponseHandler_Factory(
        realmProvider, preferencesProvider, questionLinkerProvider);
  }
}
