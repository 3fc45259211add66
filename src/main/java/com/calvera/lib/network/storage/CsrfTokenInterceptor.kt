/*
 * Carries a CSRF token issued by the server across requests. It adds the stored token as a header
 * on each outgoing request, then saves the response's header value whenever it differs from the
 * one sent.
 */
package com.calvera.lib.network.storage

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CsrfTokenInterceptor(
    private val storage: IPreferences
) : Interceptor {

    companion object {
        private const val HEADER_CSRF_TOKEN = "Calvera-CSRF-Token"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().appendCsrfToken()

        val response = chain.proceed(request)

        response.registerCsrfToken()

        return response
    }

    private fun Request.appendCsrfToken(): Request {
        val token = storage.csrfToken
                ?: return this
        return newBuilder()
            .addHeader(HEADER_CSRF_TOKEN, token)
            .build()
    }

    private fun Response.registerCsrfToken() {
        val requestToken =  request().header(HEADER_CSRF_TOKEN)
        val responseToken = header(HEADER_CSRF_TOKEN)
        // A response without the header gives null, which differs from a token that was sent, so
        // the stored token is cleared.
        if (responseToken != requestToken) {
            storage.csrfToken = responseToken
        }
    }
}
