/*
 * Tracks whether the server session is still usable. A successful connection records the current
 * time, and the session counts as valid for 15 minutes after that. A failed connection clears both
 * the time and all stored cookies, so validity checks report false until the next success.
 */
package com.calvera.lib.network.storage

import okhttp3.CookieJar
import org.slf4j.LoggerFactory
import java.util.Date
import java.util.concurrent.TimeUnit

class Session : ISession {

    companion object {
        private val LOG = LoggerFactory.getLogger("Session")

        private val COOKIE_TIMEOUT_MILLIS: Long = TimeUnit.MINUTES.toMillis(15)
    }

    private val cookieStore = CookieStore()

    private var lastSuccessfulConnectionDate: Date? = null

    override val cookieJar: CookieJar
        get() = cookieStore

    override fun isSessionValid(): Boolean =
        lastSuccessfulConnectionDate?.let {
            val currentTime = Date().time
            val elapsed = currentTime - it.time
            // The comparison is strict, so at exactly 900000 ms elapsed the session is already
            // invalid.
            elapsed < COOKIE_TIMEOUT_MILLIS
        } ?: false

    override fun registerSuccessfulConnection() {
        lastSuccessfulConnectionDate = Date()
    }

    override fun registerUnsuccessfulConnection() {
        lastSuccessfulConnectionDate = null
        cookieStore.clear()
    }
}
