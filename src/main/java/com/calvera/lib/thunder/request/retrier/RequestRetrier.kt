/*
 * Declares a retrier that resends a request, either asynchronously through callbacks and a request
 * handler, or synchronously.
 */
package com.calvera.lib.thunder.request.retrier

import com.calvera.lib.thunder.request.Request
import com.calvera.lib.thunder.request.handler.RequestHandler

interface RequestRetrier {
    // Mutable states
    //
    // none

    // Methods
    fun <T> retrySend(
        request: Request,
        handler: RequestHandler,
        responseClass: Class<T>,
        successCallback: (T) -> Unit,
        errorCallback: (Exception) -> Unit
    )
    /**
     * The synchronous variant returns the parsed response or throws.
     */
    @Throws(Exception::class)
    fun <T> retrySend(request: Request, responseClass: Class<T>): T?
}
