/*
 * Keeps process-wide networking state in a companion object: a shared Session, the last login
 * error code, and one OkHttpClient built lazily around the session's cookie jar. Callers get the
 * client through getHttpClient. They can also record failed connections and cancel queued or
 * running calls. cancelAll has no effect until getHttpClient has built the client.
 */
package com.calvera.lib.network.server

import android.content.Context

import com.calvera.lib.network.exceptions.ServerAuthException.LoginError
import com.calvera.lib.network.storage.CsrfTokenInterceptor
import com.calvera.lib.network.storage.Preferences
import com.calvera.lib.network.storage.Session
import com.calvera.lib.network.utils.HeadersLoggerInterceptor

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class Server {

    companion object {

        private const val TIMEOUT_SECS: Long = 60

        @JvmStatic
        val session: Session = Session()

        /**
         * Built on the first getHttpClient call and reused after that. Only the Context from that
         * first call reaches the CsrfTokenInterceptor's Preferences, and later contexts are
         * ignored.
         */
        private var httpClient: OkHttpClient? = null

        /**
         * Raw code that lastServerLoginError maps to a LoginError.
         */
        @JvmStatic
        var lastLoginError: Int? = null

        @JvmStatic
        internal fun getHttpClient(context: Context): OkHttpClient? {
            if (httpClient == null) {
                // The CSRF interceptor is an application interceptor and runs once per call. The
                // network interceptors run for each request actually sent over the wire.
                httpClient = OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECS, TimeUnit.SECONDS)
                    .cookieJar(session.cookieJar)
                    .addInterceptor(CsrfTokenInterceptor(Preferences(context)))
                    .addNetworkInterceptor(HeadersLoggerInterceptor())
                    .addNetworkInterceptor(object : Interceptor {
                        @Throws(IOException::class)
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val request: Request = chain.request()

                            val response: Response = chain.proceed(request)

                            // A redirect is treated as a failed connection
                            if (response.code() == 302) {
                                // A network interceptor sees the 302 before OkHttp follows it, so
                                // throwing here stops the redirect. The body is closed first to
                                // release the connection. Other redirect codes such as 301 or 307
                                // pass through.
                                session.registerUnsuccessfulConnection()
                                response.body()?.close()
                                throw IOException("HTTP Status ${response.code()} $request $response")
                            }

                            return response
                        }
                    }).build()
            }
            return httpClient
        }

        @JvmStatic
        fun registerUnsuccessfulConnection() {
            session.registerUnsuccessfulConnection()
        }

        @JvmStatic
        fun cancelAll() {
            // This is a no-op while httpClient is still null.
            httpClient?.dispatcher()?.cancelAll()
        }

        @JvmStatic
        val lastServerLoginError: LoginError?
            get() {
                // Returns null when no code has been recorded.
                return lastLoginError?.let { LoginError.withCode(it) }
            }
    }
}
