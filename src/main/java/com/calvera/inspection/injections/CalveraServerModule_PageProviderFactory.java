/*
 * Supplies the InspectionPageProvider, which the server factory takes as its page provider. It
 * calls the module's pageProvider() on each get(), with no inputs, and a null result throws a
 * NullPointerException.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.utils.InspectionPageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalveraServerModule_PageProviderFactory implements Factory<InspectionPageProvider> {
  private final CalveraServerModule module;

  public CalveraServerModule_PageProviderFactory(CalveraServerModule module) {
    this.module = module;
  }

  @Override
  public InspectionPageProvider get() {
    return Preconditions.checkNotNull(module.pageProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalveraServerModule_PageProviderFactory create(CalveraServerModule module) {
    return new CalveraServerModule_PageProviderFactory(module);
  }
}
