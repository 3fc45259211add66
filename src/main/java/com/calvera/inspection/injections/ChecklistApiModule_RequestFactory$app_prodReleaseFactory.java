/*
 * Supplies the checklist RequestFactory. Each get() takes an ICalveraServer from the provider and
 * passes it to the module's requestFactory$app_prodRelease. Through that provider, building a
 * RequestFactory also builds or fetches the server and its own inputs. A null result throws a
 * NullPointerException with the quoted message. Nothing is cached here.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.model.network.executor.request.RequestFactory;
import com.calvera.lib.network.server.ICalveraServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChecklistApiModule_RequestFactory$app_prodReleaseFactory implements Factory<RequestFactory> {
  private final ChecklistApiModule module;

  private final Provider<ICalveraServer> calveraServerProvider;

  public ChecklistApiModule_RequestFactory$app_prodReleaseFactory(ChecklistApiModule module, Provider<ICalveraServer> calveraServerProvider) {
    this.module = module;
    this.calveraServerProvider = calveraServerProvider;
  }

  @Override
  public RequestFactory get() {
    return Preconditions.checkNotNull(module.requestFactory$app_prodRelease(calveraServerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChecklistApiModule_RequestFactory$app_prodReleaseFactory create(ChecklistApiModule module, Provider<ICalveraServer> calveraServerProvider) {
    return new ChecklistApiModule_RequestFactory$app_prodReleaseFactory(module, calveraServerProvider);
  }
}
