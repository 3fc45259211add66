package com.calvera.lib.thunder.request.wrapper

import com.calvera.lib.thunder.request.Body
import com.calvera.lib.thunder.request.handler.RequestHandler
import com.calvera.lib.thunder.response.Response
import com.calvera.lib.thunder.utilities.http.HttpMethod
import java.net.URL

/**
 * The asynchronous send returns at once and reports through its completion. The blocking send
 * waits for the call and returns null when no response was obtained. The timeout value is in
 * seconds.
 */
interface RequestWrapper {

    // Mutable states
    //
    // Timeouts in seconds
    //
    // Timeout interval to connect.
    // Timeout interval to write.
    // Timeout interval to read.
    var timeout: Long?

    // Methods
    //
    // Send a request asynchronously.
    // - Parameters:
    //   - url: the url loaded at the top level of the request
    //   - method: the request http method
    //   - body: the body loaded
    //   - headers: the headers of the requests
    //   - completion: the response expose as request wrapper response and the request body
    //
    // The request handler to manage this request with all information useful at the request life cycle.
    fun send(
        url: URL,
        method: HttpMethod,
        body: Body?,
        headers: Map<String, String>?,
        completion: ((Response?, ByteArray?) -> Unit)?
    ): RequestHandler

    // Send a request.
    //
    // - Parameters:
    //   - url: the url loaded at the top level of the request
    //   - method: the request http method
    //   - body: the body loaded
    //   - headers: the headers of the requests
    //
    // request wrapper response and the request body
    @Throws(Exception::class)
    fun send(
        url: URL,
        method: HttpMethod,
        body: Body?,
        headers: Map<String, String>?
    ): Pair<Response, ByteArray?>?
}
