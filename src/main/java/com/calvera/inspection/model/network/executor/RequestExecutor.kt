/*
 * Describes an executor that derives request arguments from the previous response, sends the
 * request and hands the response to a handler, with a listener for outcomes.
 */
package com.calvera.inspection.model.network.executor

import com.calvera.inspection.model.network.executor.request.RequestFactory
import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams

interface RequestExecutor<A : JSONServiceEncodableParams, R> : SimpleExecutor<R> {
  val argumentsProvider: ArgumentsProvider<A>
  val requestFactory: RequestFactory
  val responseHandler: ResponseHandler<R>

  interface Listener<R> {
    fun onSuccess(response: R)
    fun onError(throwable: Throwable)
  }
}
