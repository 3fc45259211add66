/*
 * Supplies a CleanSiteSimpleExecutor built by InspectionApiModule from a Realm that is obtained
 * each time the executor is requested.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.network.executor.CleanSiteSimpleExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class InspectionApiModule_GetCleanSiteSimpleExecutor$app_prodReleaseFactory implements Factory<CleanSiteSimpleExecutor> {
  private final InspectionApiModule module;

  /**
   * Only the Provider is stored, so a Realm is resolved on each get() call rather than once at
   * construction.
   */
  private final Provider<Realm> realmProvider;

  public InspectionApiModule_GetCleanSiteSimpleExecutor$app_prodReleaseFactory(InspectionApiModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public CleanSiteSimpleExecutor get() {    
    // A Realm is pulled first and passed to the module; a null executor makes checkNotNull throw a
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.getCleanSiteSimpleExecutor$app_prodRelease(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CleanSiteSimpleExecutor> create(InspectionApiModule module, Provider<Realm> realmProvider) {  
    return new InspectionApiModule_GetCleanSiteSimpleExecutor$app_prodReleaseFactory(module, realmProvider);
  }
}
