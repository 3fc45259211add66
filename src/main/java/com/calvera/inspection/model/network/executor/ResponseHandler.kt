package com.calvera.inspection.model.network.executor

/**
 * RequestExecutorImpl calls handle on each response before asking hasNext.
 */
interface ResponseHandler<in R> {
  /**
   * Handle the response
   */
  fun handle(response: R)

  /**
   * Check if the request executor has to execute the next request.
   */
  fun hasNext(response: R): Boolean
}
