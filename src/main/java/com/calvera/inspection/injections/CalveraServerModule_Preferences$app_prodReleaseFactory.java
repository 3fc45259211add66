/*
 * Supplies CustomSharedPreferences to the dependency graph by calling the module's
 * preferences$app_prodRelease on each get(), with no inputs. A null result throws a
 * NullPointerException with the quoted message, and nothing is cached here.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.injections.preferences.CustomSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalveraServerModule_Preferences$app_prodReleaseFactory implements Factory<CustomSharedPreferences> {
  private final CalveraServerModule module;

  public CalveraServerModule_Preferences$app_prodReleaseFactory(CalveraServerModule module) {
    this.module = module;
  }

  @Override
  public CustomSharedPreferences get() {
    return Preconditions.checkNotNull(module.preferences$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalveraServerModule_Preferences$app_prodReleaseFactory create(CalveraServerModule module) {
    return new CalveraServerModule_Preferences$app_prodReleaseFactory(module);
  }
}
