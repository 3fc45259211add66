/*
 * Runs one server request at most once, either blocking through execute or asynchronously through
 * enqueue, with results delivered to a listener through an Android Handler. Both paths first call
 * createCall, which checks connectivity and builds the OkHttp call from the request factory, then
 * turn the response into a result through the result factory. The single call field is shared
 * state: once it is set, any later execute or enqueue fails, and cancel and executing act on it.
 * Connectivity failures, network IO errors and asynchronous request failures increment the
 * optional sync statistics' IO exception count.
 */
package com.calvera.lib.network.requests

import android.content.Context
import android.content.SyncStats
import android.os.Handler
import android.os.Looper
import com.calvera.lib.network.account.AccountRepository
import com.calvera.lib.network.connectivity.Connectivity
import com.calvera.lib.network.exceptions.ServerException
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import org.slf4j.LoggerFactory

/**
 * Dispatch a single request to the server, handling the generation of the request, executing
 * the request, and parsing the response.
 *
 * Use [factory] to create a new [ServerRequestFactory] instance.
 */
class ServerRequest<Result>(
    private val context: Context,
    private val httpClient: OkHttpClient?,
    private val connectivity: Connectivity,
    private val requestFactory: IRequestFactory,
    resultFactory: ResultFactory<out Result>,
    private val syncStats: SyncStats?
) : IServerRequest<Result> {

    /**
     * Used on both paths: synchronously in execute, and on OkHttp's callback thread in
     * ResponseHandler.
     */
    private val resultFactory = resultFactory
    private var call: Call? = null

    /**
     * Throws IllegalStateException on a second call, so each instance can be sent only once.
     */
    @Throws(ServerException::class)
    private fun createCall() {
        try {
            connectivity.check()

            if (call != null) throw IllegalStateException("Call already created")

            val request = requestFactory.request()
            call = httpClient?.newCall(request)
        } catch (e: ServerException) {
            // A connectivity or request-building failure is counted as an IO exception before
            // being rethrown.
            ioException()
            throw e
        }
    }

    private fun ioException() {
        // Increments the counter when sync stats were given; with null stats the safe call skips
        // the assignment.
        syncStats?.numIoExceptions = syncStats?.numIoExceptions?.inc() ?: 0
    }

    override val executing: Boolean
        get() = call?.isExecuted ?: false

    /**
     * Cancel a request in progress, on a background thread.
     */
    override fun cancel() {
        LOG.debug("Cancelling the server request")
        // Does nothing if no call has been created yet. Otherwise the cancel is submitted to a
        // fresh single-thread executor instead of running on the caller's thread.
        call?.let {
            Executors.newSingleThreadExecutor().submit {
                it.cancel()
            }
        }
    }

    /**
     * Execute the server request asynchronously and invoke the [resultListener] upon
     * completion.
     */
    @Synchronized
    override fun enqueue(resultListener: ServerRequestResultListener<in Result>?) =
        enqueue(resultListener, Handler(Looper.getMainLooper()))

    /**
     * Execute the server request asynchronously and invoke the [resultListener] upon
     * completion.
     */
    override fun enqueue(resultListener: ServerRequestResultListener<in Result>?, handler: Handler) {

        // Created before createCall, but a failure in createCall is reported directly on the
        // calling thread, not posted through the handler.
        val responseHandler = ResponseHandler(context, resultListener, handler)

        try {
            createCall()
        } catch (e: ServerException) {
            LOG.warn("Unable to send request with error: ${e.localizedMessage}", e)
            resultListener?.onRequestFailure(e)
            return
        }

        // OkHttp runs the call on its own thread and then calls the ResponseHandler.
        call?.enqueue(responseHandler)
    }

    /**
     * Execute the server request and return the [Result] value.
     *
     * **Warning**: must be called from a background thread, or Android will reject it as
     * [android.os.NetworkOnMainThreadException]
     *
     * @throws [ServerException]
     */
    @Throws(ServerException::class)
    override fun execute(): Result? {
        createCall()

        return try {
            // A null call, as when no HTTP client was supplied, passes a null response to the
            // result factory.
            val response = call?.execute()
            resultFactory.result(context, response)
        } catch (e: IOException) {
            ioException()
            // IOException from the call or from result parsing is counted and rethrown wrapped in
            // ServerException.
            throw ServerException(
                "Unable to execute request with error: ${e.localizedMessage}",
                e
            )
        }
    }

    /**
     * Parses the response on OkHttp's thread and posts success or failure to the listener through
     * the given handler.
     */
    inner class ResponseHandler(
        private val context: Context,
        resultListener: ServerRequestResultListener<in Result>?,
        private val handler: Handler
    ) : Callback {
        val resultListener: ServerRequestResultListener<in Result>? = resultListener

        override fun onFailure(call: Call, e: IOException) {
            ioException()
            postRequestFailure(ServerException("Request failed with error: ${e.localizedMessage}", e))
        }

        @Throws(java.io.IOException::class)
        override fun onResponse(call: Call, response: Response) {
            try {
                // The result is computed even when there is no listener.
                val requestResult = resultFactory.result(context, response)
                resultListener?.let {
                    handler.post {
                        resultListener.onRequestSuccess(requestResult)
                    }
                }
            } catch (e: Exception) {
                // Any exception becomes a ServerException: existing ones are kept, and others are
                // wrapped by message, or by an empty string if the message is null.
                postRequestFailure(e as? ServerException ?: ServerException(e.message ?: ""))
            }
        }

        internal fun postRequestFailure(error: ServerException) {
            resultListener?.let {
                handler.post {
                    resultListener.onRequestFailure(error)
                }
            }
        }

    }

    companion object {
        @JvmStatic
        fun factory(context: Context, accountRepository: AccountRepository?, deviceId: String?): ServerRequestFactory =
            ServerRequestFactory(context, accountRepository, deviceId)

        private val LOG = LoggerFactory.getLogger("ServerRequest")
    }
}
