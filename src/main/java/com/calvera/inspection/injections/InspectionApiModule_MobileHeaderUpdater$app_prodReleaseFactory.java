/*
 * Wraps InspectionApiModule's no-argument mobileHeaderUpdater$app_prodRelease method in a Dagger
 * Factory, so every get calls that method again and throws a NullPointerException if it returns
 * null.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.network.executor.MobileHeaderItemUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspectionApiModule_MobileHeaderUpdater$app_prodReleaseFactory implements Factory<MobileHeaderItemUpdater> {
  private final InspectionApiModule module;

  public InspectionApiModule_MobileHeaderUpdater$app_prodReleaseFactory(InspectionApiModule module) {
    this.module = module;
  }

  @Override
  public MobileHeaderItemUpdater get() {
    // Whether repeated calls share one updater depends on the module method, which is called anew
    // each time.
    return Preconditions.checkNotNull(module.mobileHeaderUpdater$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<MobileHeaderItemUpdater> create(InspectionApiModule module) {
    return new InspectionApiModule_MobileHeaderUpdater$app_prodReleaseFactory(module);
  }
}
