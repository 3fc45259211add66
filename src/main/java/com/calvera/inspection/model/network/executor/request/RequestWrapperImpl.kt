/*
 * Adapts a thunder Request to RequestWrapper and keeps the handler from an enqueued send so that
 * cancel can stop it.
 */
package com.calvera.inspection.model.network.executor.request

import com.calvera.lib.thunder.request.Request
import com.calvera.lib.thunder.request.handler.RequestHandler

class RequestWrapperImpl<R>(
        private val request: Request,
        private val responseClass: Class<R>
) : RequestWrapper<R> {
    private var requestHandler: RequestHandler? = null

    override fun cancel() {
        requestHandler?.cancel()
        // Clearing the handler makes a second cancel do nothing.
        requestHandler = null
    }

    override fun enqueue(onSuccess: (R) -> Unit, onError: (Throwable) -> Unit): RequestWrapper<R> {
        // A null response is not passed to onError. An Error is thrown from the success callback
        // instead.
        requestHandler = request.send(responseClass,
                { it: R? -> onSuccess(it ?: throw Error("The response is null")) },
                onError
        )
        return this
    }

    override fun execute(): R = request.send(responseClass) ?: throw Error("The response is null.")
}
