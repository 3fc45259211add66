/*
 * Callback for a request's outcome, with a nullable result or error.
 */
package com.calvera.lib.network.requests

import com.calvera.lib.network.exceptions.ServerException

interface ServerRequestResultListener<ResponseT> {
    fun onRequestSuccess(result: ResponseT?)
    fun onRequestFailure(error: ServerException?)
}
