package com.calvera.lib.thunder.request.wrapper

import com.calvera.lib.thunder.request.Body
import com.calvera.lib.thunder.request.handler.RequestHandler
import com.calvera.lib.thunder.request.handler.RequestHandlerImpl
import com.calvera.lib.thunder.response.Response
import com.calvera.lib.thunder.utilities.http.CookiesHandler
import com.calvera.lib.thunder.utilities.http.HttpMethod
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.slf4j.LoggerFactory
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The primary constructor uses okHttpClient as given, so requestTimeout does not configure the
 * client until timeout is set. Each asynchronous send gets its own callback from okHttpCallback,
 * holding that send's completion.
 */
class RequestWrapperImpl constructor(
    requestTimeout: Long = DefaultTimeout,
    private var okHttpClient: OkHttpClient,
    private val cookieHandler: CookiesHandler = CookiesHandler.getInstance(),
    private val okHttpCallback: () -> OkHttpCallback = { OkHttpCallbackImpl() }
) : RequestWrapper {

    // Mutable states
    //
    // Timeouts in seconds
    //
    // Timeout interval to connect.
    // Timeout interval to write.
    // Timeout interval to read.
    override var timeout: Long?
        get() = requestTimeout
        set(newValue) {
            // Null falls back to 60 seconds. The client is rebuilt with the new connect, write and
            // read timeouts.
            requestTimeout = newValue ?: DefaultTimeout
            okHttpClient = okHttpClient.newBuilder()
                .connectTimeout(requestTimeout, TimeUnit.SECONDS)
                .writeTimeout(requestTimeout, TimeUnit.SECONDS)
                .readTimeout(requestTimeout, TimeUnit.SECONDS)
                .build()
        }

    // General
    //
    // - Parameters:
    //   - requestTimeout: An available timeout on the request.
    constructor(
        cookieHandler: CookiesHandler = CookiesHandler.getInstance(),
        requestTimeout: Long = DefaultTimeout
    ) : this(
        requestTimeout,
        OkHttpClient.Builder()
            .cookieJar(cookieHandler.cookieJar)
            .connectTimeout(requestTimeout, TimeUnit.SECONDS)
            .writeTimeout(requestTimeout, TimeUnit.SECONDS)
            .readTimeout(requestTimeout, TimeUnit.SECONDS)
            .build(),
        cookieHandler
    )

    /**
     * Seeded from the constructor argument. The secondary constructor also uses it for the
     * connect, write and read timeouts, which are 60 seconds each by default.
     */
    private var requestTimeout: Long = requestTimeout

    // Send a request asynchronously.
    // - Parameters:
    //   - url: the url loaded at the top level of the request
    //   - method: the request http method
    //   - body: the body loaded
    //   - headers: the headers of the requests
    //   - completion: the response expose as request wrapper response and the request body
    //
    // The request handler to manage this request with all information useful at the request life cycle.
    override fun send(
        url: URL,
        method: HttpMethod,
        body: Body?,
        headers: Map<String, String>?,
        completion: ((Response?, ByteArray?) -> Unit)?
    ): RequestHandler {
        val request = request(url, method, body, headers)

        return RequestHandlerImpl(
            request?.let {
                okHttpClient
                    .newCall(it)
                    .also {
                        // updateCookies(url) runs before the caller's completion, on the
                        // callback's handler thread.
                        val callback = this.okHttpCallback()
                        callback.completion = { response, bytes ->
                            this.cookieHandler.updateCookies(url)
                            completion?.invoke(response, bytes)
                        }

                        it.enqueue(callback)
                    }
            }
        )
    }

    // Send a request.
    //
    // - Parameters:
    //   - url: the url loaded at the top level of the request
    //   - method: the request http method
    //   - body: the body loaded
    //   - headers: the headers of the requests
    //
    // request wrapper response and the request body
    override fun send(
        url: URL, method: HttpMethod, body: Body?, headers: Map<String, String>?
    ): Pair<Response, ByteArray?>? {
        // This value stays null and is what the blocking send returns after an IOException. Other
        // exceptions propagate.
        val response: Pair<Response, ByteArray?>? = null
        val request = request(url, method, body, headers)

        return request?.let {
            val it = okHttpClient.newCall(it)
            try {
                val okHttpResponse = it.execute()
                this.cookieHandler.updateCookies(url)
                // This return leaves send itself. The whole body is read into memory and no
                // content type is kept.
                return Pair(
                    Response(okHttpResponse.code(), null),
                    okHttpResponse.body()?.bytes()
                )
            } catch (e: IOException) {
                LOG.error("The call execution thrown an error: $e")
            }
            response
        }
    }

    // Inner Methods
    private fun addHeaders(requestBuilder: Request.Builder, headers: Map<String, String>?): Request.Builder {
        var requestBuilder = requestBuilder
        if (headers != null) {
            for ((key, value) in headers) {
                requestBuilder = requestBuilder.addHeader(key, value)
            }
        }

        return requestBuilder
    }

    private fun httpCall(requestBuilder: Request.Builder, type: HttpMethod, requestBody: RequestBody?): Request.Builder {
        var requestBuilder = requestBuilder
        when (type) {
            HttpMethod.GET -> requestBuilder = requestBuilder.get()
            // With no body, POST and PUT are sent with an empty body.
            HttpMethod.POST -> requestBuilder = requestBuilder.post(requestBody ?: RequestBody.create(null, ByteArray(0)))
            HttpMethod.PUT -> requestBuilder = requestBuilder.put(requestBody ?: RequestBody.create(null, ByteArray(0)))
            HttpMethod.DELETE -> requestBuilder = requestBuilder.delete(requestBody)
        }
        return requestBuilder
    }

    private fun request(url: URL, method: HttpMethod, body: Body?, headers: Map<String, String>?): Request? {
        val file = body?.file
        var requestBody: RequestBody? = null
        // A file takes priority and is sent as application/json-stream. The data is used, as
        // application/json, only when there is no file.
        if (body != null && file != null) {
            requestBody = RequestBody.create(
                MediaType.parse("application/json-stream"), file
            )
        }

        if (requestBody == null) {
            requestBody = body?.let {
                it.data?.let { RequestBody.create(MediaType.get("application/json"), it) }
            }
        }

        return Request.Builder().url(url).let {
            this.addHeaders(
                this.httpCall(it, method, requestBody),
                headers
            )
        }.build()
    }

    private companion object {
        const val DefaultTimeout = 60L
        private val LOG = LoggerFactory.getLogger("RequestWrapper")
    }
}
