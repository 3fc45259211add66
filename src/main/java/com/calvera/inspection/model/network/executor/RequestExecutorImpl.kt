/*
 * Runs a chain of requests synchronously. The arguments provider turns the previous response into
 * parameters, the factory builds and executes the request, and the response handler consumes the
 * result and decides whether another request follows. Each follow-up is a recursive call that
 * takes the new response as input, and a failed follow-up is retried.
 */
package com.calvera.inspection.model.network.executor

import com.calvera.inspection.model.network.executor.request.RequestFactory
import com.calvera.inspection.model.network.executor.request.RequestType
import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import org.slf4j.LoggerFactory

class RequestExecutorImpl<A : JSONServiceEncodableParams, R>(
  argumentsProvider: ArgumentsProvider<A>,
  responseHandler: ResponseHandler<R>,
  requestFactory: RequestFactory,
  requestType: RequestType,
  responseClass: Class<R>
) : RequestExecutor<A, R> {
  override val argumentsProvider: ArgumentsProvider<A>
  override val responseHandler: ResponseHandler<R>
  override val requestFactory: RequestFactory
  private val requestType: RequestType
  private val responseClass: Class<R>
  /**
   * Counts consecutive failures of follow-up calls. It is one field shared by every nested call,
   * and any success resets it to 0.
   */
  private var nbOccurrences = 0
  override fun execute(previousResponse: R?) {
    val params = argumentsProvider.from(previousResponse)
    if (params == null) {
      LOG.debug("Stop the execution of request, the arguments is null with argument provider: $argumentsProvider")
      return
    }
    // Failures here are not caught in this call. They reach the caller, which may be the retry
    // loop of an outer call.
    val response = requestFactory.create(params, requestType, responseClass).execute()
    responseHandler.handle(response)
    if (responseHandler.hasNext(response)) {
      LOG.debug("The response has a next, the request should be executed with new params.")
      while (true) {
        try {
          execute(response)
          nbOccurrences = 0
          break
        } catch (e: Exception) {
          nbOccurrences++
          if (nbOccurrences > LIMIT) {
            LOG.debug("Stop the execution of the request, the limit has been reached with the params: $params")
            throw e
          }
        }
      }
    }
    LOG.debug("The execution of $this is done.")
  }

  private companion object {
    private val LOG = LoggerFactory.getLogger(
      RequestExecutorImpl::class.java.simpleName
    )
    private const val LIMIT = 2
  }

  init {
    this.argumentsProvider = argumentsProvider
    this.responseHandler = responseHandler
    this.requestFactory = requestFactory
    this.requestType = requestType
    this.responseClass = responseClass
  }
}
