/*
 * Hands out the io.realm.Realm from InspectionApiModule through a Dagger Factory, calling
 * realm$app_prodRelease on every get and rejecting a null return with a NullPointerException.
 */
package com.calvera.inspection.injections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class InspectionApiModule_Realm$app_prodReleaseFactory implements Factory<Realm> {
  private final InspectionApiModule module;

  public InspectionApiModule_Realm$app_prodReleaseFactory(InspectionApiModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    // The module is asked each time, so whether callers share one Realm depends on the module.
    return Preconditions.checkNotNull(module.realm$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(InspectionApiModule module) {
    return new InspectionApiModule_Realm$app_prodReleaseFactory(module);
  }
}
