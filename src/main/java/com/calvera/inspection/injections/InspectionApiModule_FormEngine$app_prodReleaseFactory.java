/*
 * Supplies the FormEngine by calling the module's formEngine$app_prodRelease, which takes no
 * inputs, on each get(). A null result throws a NullPointerException with the quoted message. The
 * factory keeps no instance, so sharing depends on the module.
 */
package com.calvera.inspection.injections;

import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspectionApiModule_FormEngine$app_prodReleaseFactory implements Factory<FormEngine> {
  private final InspectionApiModule module;

  public InspectionApiModule_FormEngine$app_prodReleaseFactory(InspectionApiModule module) {
    this.module = module;
  }

  @Override
  public FormEngine get() {
    return Preconditions.checkNotNull(module.formEngine$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InspectionApiModule_FormEngine$app_prodReleaseFactory create(InspectionApiModule module) {
    return new InspectionApiModule_FormEngine$app_prodReleaseFactory(module);
  }
}
