/*
 * Builds PrepareChecklistDefDownloadExecutor objects for Dagger by handing each new executor the
 * CustomSharedPreferences its provider supplies. The factory keeps only the provider and asks it
 * again on every get().
 */
package com.calvera.inspection.model.network.executor;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrepareChecklistDefDownloadExecutor_Factory implements Factory<PrepareChecklistDefDownloadExecutor> {
  private final Provider<CustomSharedPreferences> preferencesProvider;

  public PrepareChecklistDefDownloadExecutor_Factory(
      Provider<CustomSharedPreferences> preferencesProvider) {
    // The provider is stored without a null check, so a null argument only fails later, with a
    // NullPointerException at get().
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PrepareChecklistDefDownloadExecutor get() {
    return new PrepareChecklistDefDownloadExecutor(preferencesProvider.get());
  }

  public static Factory<PrepareChecklistDefDownloadExecutor> create(
      Provider<CustomSharedPreferences> preferencesProvider) {
    // Gives the same object as the public constructor, typed as the Factory interface.
    return new PrepareChecklistDefDownloadExecutor_Factory(preferencesProvider);
  }
}
