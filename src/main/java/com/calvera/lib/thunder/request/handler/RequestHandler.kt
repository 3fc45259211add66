package com.calvera.lib.thunder.request.handler

/**
 * Cancellation handle for a request, implemented once per kind of underlying call.
 */
public interface RequestHandler {
    /**
     * This method is called from the `Request` object to cancel all the requests that are associated with
     *
     * it.
     * All the implementation of it are going to depend on the type of the object used, so different
     *
     * calls. The most frequent implementation will be with the `OkHttp`
     */
    fun cancel()
}
