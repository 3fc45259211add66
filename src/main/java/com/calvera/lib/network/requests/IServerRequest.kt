package com.calvera.lib.network.requests

import android.os.Handler

/**
 * Server request handling for a delegate
 */

interface IServerRequest<Result> : RequestHandler {

    /**
     * Execute the request on the actual thread, blocks while the response is being received.
     *
     * @return Response
     */
    fun execute(): Result?

    /**
     * Execute the request in the background on a new thread
     *
     *
     *
     * The listener calls may not happen on the UI thread if the handler is null.
     *
     * @param resultListener The listener for result data and failure information
     */
    fun enqueue(resultListener: ServerRequestResultListener<in Result>?)

    /**
     * Execute the request in the background on a new thread
     *
     * @param resultListener The listener for result data and failure information
     * @param handler        Handler used to call data and failure results
     */
    fun enqueue(resultListener: ServerRequestResultListener<in Result>?, handler: Handler)
}
