/*
 * Limits how often requests are resent, using one attempt counter per instance that both retrySend
 * variants share, so one instance counts retries across every request it serves. The asynchronous
 * path merges the new send's handler into the caller's handler when that handler is mergeable. The
 * synchronous path returns the send result directly.
 */
package com.calvera.lib.thunder.request.retrier

import com.calvera.lib.thunder.request.Request
import com.calvera.lib.thunder.request.handler.RequestHandler
import com.calvera.lib.thunder.request.handler.RequestHandlerMergeable
import org.slf4j.LoggerFactory

/**
 * The default of 1 allows one resend. With 0, every retry is refused at once.
 */
class RequestRetrierImpl constructor(private val maxNumberOfAttempts: Int = 1) : RequestRetrier {

    private var numberOfAttempts: Int = 0

    override fun <T> retrySend(request: Request, handler: RequestHandler, responseClass: Class<T>, successCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) {
        LOG.info("retry, $numberOfAttempts/$maxNumberOfAttempts")

        // Once the limit is reached nothing is sent and the error callback is called.
        if (this.numberOfAttempts < this.maxNumberOfAttempts) {
            LOG.info("retry request")
            val updatedHandler = request.send(responseClass, successCallback, errorCallback)
            (handler as? RequestHandlerMergeable)?.merge(updatedHandler)
        } else {
            errorCallback(Exception("Too many tries"))
        }

        // The attempt is counted even when it is refused, so the counter keeps growing past the
        // limit.
        this.numberOfAttempts++
    }


    @Throws(Exception::class)
    override fun <T> retrySend(request: Request, responseClass: Class<T>): T? {
        LOG.info("retry, $numberOfAttempts/$maxNumberOfAttempts")
        if (this.numberOfAttempts < this.maxNumberOfAttempts) {
            LOG.info("retry request")
            // The counter rises before sending, so an exception thrown by send still uses up the
            // attempt.
            this.numberOfAttempts++
            return request.send(responseClass)
        } else {
            throw Exception("Too many tries")
        }
    }

    private companion object {
        private val LOG = LoggerFactory.getLogger("RequestRetrierImpl")
    }
}
