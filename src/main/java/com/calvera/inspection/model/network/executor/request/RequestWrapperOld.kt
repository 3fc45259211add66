/*
 * Adapts a CallRequest to the RequestWrapper interface by turning its listener callbacks into the
 * onSuccess and onError lambdas. enqueue keeps the returned handler so that cancel can stop the
 * call and then forget it, while execute runs the request synchronously without touching the
 * handler.
 */
package com.calvera.inspection.model.network.executor.request

import com.calvera.lib.network.exceptions.ServerException
import com.calvera.lib.network.requests.RequestHandler
import com.calvera.lib.network.requests.ServerRequestResultListener
import com.calvera.lib.network.requests.calls.CallRequest

@Deprecated(message = "To be removed with the network module [!IS_THUNDER_ACTIVE]")
class RequestWrapperOld<R>(request: CallRequest<out R?>) : RequestWrapper<R> {
    private val request: CallRequest<R> = request as CallRequest<R>
    private var requestHandler: RequestHandler? = null

    override fun enqueue(onSuccess: (R) -> Unit, onError: (Throwable) -> Unit): RequestWrapper<R> {
        requestHandler = request.enqueue( object: ServerRequestResultListener<R> {
            override fun onRequestSuccess(result: R?) {
                val typedResult = result as R
                // A null result throws an Error inside the listener instead of reaching onError.
                return typedResult?.let(onSuccess) ?: throw Error("The response is null")
            }

            override fun onRequestFailure(error: ServerException?) {
                // A null failure still reaches onError, wrapped in a generic ServerException.
                onError(error ?: ServerException("Unrecognizable request exception."))
            }
        })

        return this
    }

    override fun cancel() {
        requestHandler?.cancel()
        requestHandler = null
    }

    override fun execute(): R = request.execute()
}
