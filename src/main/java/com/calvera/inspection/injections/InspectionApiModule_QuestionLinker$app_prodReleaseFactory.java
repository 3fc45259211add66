/*
 * Exposes InspectionApiModule's questionLinker$app_prodRelease method as a Dagger Factory; each
 * get calls the method afresh and throws a NullPointerException on a null result.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.network.executor.questionlinker.QuestionLinker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InspectionApiModule_QuestionLinker$app_prodReleaseFactory implements Factory<QuestionLinker> {
  private final InspectionApiModule module;

  public InspectionApiModule_QuestionLinker$app_prodReleaseFactory(InspectionApiModule module) {
    this.module = module;
  }

  @Override
  public QuestionLinker get() {
    // No instance is kept here, so any reuse of the QuestionLinker depends on the module or the
    // binding scope.
    return Preconditions.checkNotNull(module.questionLinker$app_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor.
   */
  public static Factory<QuestionLinker> create(InspectionApiModule module) {
    return new InspectionApiModule_QuestionLinker$app_prodReleaseFactory(module);
  }
}
