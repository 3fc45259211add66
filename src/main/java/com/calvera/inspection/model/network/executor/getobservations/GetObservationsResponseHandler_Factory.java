/*
 * Supplies GetObservationsResponseHandler instances, each given the Realm that realmProvider
 * yields when get() is called.
 */
package com.calvera.inspection.model.network.executor.getobservations;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class GetObservationsResponseHandler_Factory
    implements Factory<GetObservationsResponseHandler> {
  private final Provider<Realm> realmProvider;

  public GetObservationsResponseHandler_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  /**
   * Builds a new handler per call with the Realm obtained on the calling thread.
   */
  @Override public GetObservationsResponseHandler get() {
    return new GetObservationsResponseHandler(realmProvider.get());
  }

  public static Factory<GetObservationsResponseHandler> create(Provider<Realm> realmProvider) {
    return new GetObservationsResponseHandler_Factory(realmProvider);
  }
}
