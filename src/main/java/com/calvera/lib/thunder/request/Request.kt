package com.calvera.lib.thunder.request

import com.calvera.lib.thunder.request.handler.RequestHandler

/** Defines abstraction for public request class */
interface Request {
    /**
     * Send a request to endpoint with callbacks for success (T) or failure (Exception).
     *
     * - Parameter responseClass: the type the response is handled as.
     * - Parameter successCallback: a closure providing the response as [T].
     * - Parameter errorCallback: closure called on error.
     * - Returns: a [RequestHandler] to interact with the underlying network request.
     */
    fun <T> send(responseClass: Class<T>,
                 successCallback: (T) -> Unit,
                 errorCallback: (Exception) -> Unit): RequestHandler
    /**
     * Send a request to endpoint with callbacks for success (Any) or failure (Exception).
     * - Parameter successCallback: a closure providing the response object
     * - Parameter errorCallback: closure called on error.
     * - Returns: a [RequestHandler] to interact with the underlying network request.
     */
    fun send(successCallback: (Any) -> Unit, errorCallback: (Exception) -> Unit): RequestHandler =
        this.send(Any::class.java, successCallback, errorCallback)

    /**
     * Send a synchronous request to endpoint
     *
     * - Parameter responseClass: the type the response is handled as.
     * - Returns: the handled response, or null; exceptions are thrown to the caller.
     */
    @Throws(Exception::class)
    fun <T> send(responseClass: Class<T>): T?

}
