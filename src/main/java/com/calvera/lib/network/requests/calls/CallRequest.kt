/*
 * Defines a typed server call that runs blocking, returning its response or throwing
 * ServerException, or is queued with a listener, returning a handle.
 */
package com.calvera.lib.network.requests.calls

import com.calvera.lib.network.exceptions.ServerException
import com.calvera.lib.network.requests.RequestHandler
import com.calvera.lib.network.requests.ServerRequestResultListener

interface CallRequest<ResponseT> {

    @Throws(ServerException::class)
    fun execute(): ResponseT

    fun enqueue(callback: ServerRequestResultListener<in ResponseT>?): RequestHandler
}
