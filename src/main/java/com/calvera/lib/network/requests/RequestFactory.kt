/*
 * Builds the POST request for one delegate. The delegate's query goes onto the configured base
 * URL, and authentication is then given the URL builder. Headers follow in a fixed order: the
 * configuration's headers, then User-Agent, then the delegate's pairs. Last, the delegate's body
 * is attached, and a JSON failure while building it surfaces as ServerException.
 */
package com.calvera.lib.network.requests

import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.exceptions.ServerException
import com.calvera.lib.network.exceptions.ServerUrlException
import com.calvera.lib.network.server.configuration.ServerConfiguration
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.slf4j.LoggerFactory

/**
 * Request Factory is used to create a Request
 *
 */
internal class RequestFactory constructor(
    private val authentication: Authentication, private val serverConfiguration: ServerConfiguration, private val requestDelegate: RequestDelegate<*>, private val userAgent: String
) : IRequestFactory {

    @Throws(ServerException::class)
    override fun request(): Request {
        val url = url(authentication, serverConfiguration, requestDelegate.pagePathQuery())
        val request = Request.Builder().url(url)

        addHeaders(request)

        val body: RequestBody
        try {
            body = requestDelegate.requestBody(authentication)
        } catch (e: JSONException) {
            throw ServerException("Unable to build body for request", e)
        }

        return request.post(body).build()
    }

    private fun addHeaders(request: Request.Builder) {
        val headers = serverConfiguration.headers()
        if (headers != null) {
            // headers() replaces every header already on the builder, so it must run before
            // User-Agent and the extra pairs are set, or it would erase them.
            request.headers(headers)
        }

        // header() replaces any User-Agent that came from the configuration headers.
        request.header("User-Agent", userAgent)

        val headersExtra = requestDelegate.getExtraHeaders()
        while (headersExtra.hasNext()) {
            val name = headersExtra.next()
            // For example, [A, 1, B] adds A: 1 and then throws on B, which has no value.
            if (!headersExtra.hasNext()) {
                throw IllegalArgumentException("Odd number of name/value pairs for request headers")
            }
            val value = headersExtra.next()
            // addHeader keeps earlier values of the same name instead of replacing them.
            request.addHeader(name, value)
        }
    }

    @Throws(ServerUrlException::class)
    private fun url(authentication: Authentication, serverConfiguration: ServerConfiguration, pagePathQuery: String): HttpUrl {
        // encodedQuery replaces any query on the base URL with the delegate's string exactly as
        // given, without encoding it again.
        val url = serverConfiguration.url().newBuilder().encodedQuery(pagePathQuery)

        // Runs after the query is set, so anything authentication changes on the builder is
        // applied on top of the delegate's query.
        authentication.url(url)

        val httpUrl = url.build()

        LOG.debug("Request URL: $httpUrl")

        return httpUrl
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(RequestFactory::class.java.simpleName)
    }
}
