/*
 * Logs each outgoing request and its headers at debug level, with the cookie header masked, then
 * passes the request on and returns the response untouched.
 */
package com.calvera.lib.network.utils

import okhttp3.Interceptor
import okhttp3.Response
import org.slf4j.LoggerFactory

class HeadersLoggerInterceptor : Interceptor {

    companion object {
        private val LOG = LoggerFactory.getLogger("HeadersLoggerInterceptor")
        private const val REQUEST_COOKIE_KEY = "cookie"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // toMultimap gives lowercase header names, so the lowercase key matches the cookie header
        // in any case. The masking works on a copy and leaves the real request unchanged.
        val requestHeaders =
            request.headers().toMultimap().toMutableMap().apply {
                // mask request cookie
                if (containsKey(REQUEST_COOKIE_KEY)) {
                    put(REQUEST_COOKIE_KEY, mutableListOf("*****"))
                }
            }
        LOG.debug("$request $requestHeaders")

        val response = chain.proceed(request)

        return response
    }
}
