/*
 * Turns an OkHttp response into the delegate's result. A null response, a non-success status or a
 * missing body each raise ServerException. Otherwise the body is read into a ResponseBodyData and
 * handed to the delegate.
 */
package com.calvera.lib.network.requests

import android.content.Context
import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.exceptions.ServerException
import java.io.IOException
import okhttp3.Response

/**
 * Response parser to return the request specific result object
 *
 */
open class ResultFactory<out Result> constructor(delegate: RequestDelegate<out Result>, private val authentication: Authentication) {

    private val delegate: RequestDelegate<Result> = delegate

    @Throws(IOException::class, ServerException::class)
    open fun result(context: Context, response: Response?): Result? {
        if (response == null) {
            throw ServerException("The response is null")
        }

        if (!response.isSuccessful) {
            // Closed before throwing because the body is never read on this path; for example, a
            // 404 raises "Server status 404".
            response.close()
            throw ServerException("Server status ${response.code()}")
        }

        val body = response.body()

        if (body == null) {
            throw ServerException("The response body is null")
        } else {
            // bytes() reads the whole body into memory before the delegate sees it.
            return delegate.requestResult(context, ResponseBodyData(body.bytes(), body.contentLength(), body.contentType(), body.source()), authentication)
        }
    }
}
