package com.calvera.lib.thunder.request.preRequestHandler

import com.calvera.lib.thunder.utilities.http.CookiesHandler

import java.util.Date
import java.util.concurrent.TimeUnit

import org.slf4j.LoggerFactory

/**
 * Property initializers bypass the setter, so the initial flag and the given date are kept
 * independently of each other.
 */
class AuthenticationStateHandlerImpl(private var lastAuthenticationDate : Date?,
                                     lastAuthenticationSuccess : Boolean = false) : AuthenticationStateHandler {

    override var lastAuthenticationSuccessful : Boolean = lastAuthenticationSuccess
        set(value){
            field = value
            // A success stamps the current time. A failure clears the date, so logins stay
            // required until a later success.
            lastAuthenticationDate = if(value) Date() else null
        }

    override fun isAuthenticationRequired(cookiesHandler: CookiesHandler) : Boolean {
        // If no cookies exists for the server, there's no way a login has been performed yet and auth is required
        if (cookiesHandler.cookies.size == 0) {
            return true
        } else {
            // Without a successful authentication date, authentication is required
            if(lastAuthenticationDate == null)
                return true
            // If the renewal period is over since the last authentication, we assume the cookies are no longer valid
            var waitUntil = Date(lastAuthenticationDate!!.time + TimeUnit.MINUTES.toMillis(renewalPeriod.toLong()))

            // Example: a login at 10:00:00 with a renewal period of 5 minutes gives waitUntil =
            // 10:05:00. At exactly 10:05:00, after() is false, so no login is required. The period
            // is truncated by toLong(), so 5.0 becomes 5.
            if (Date().after(waitUntil)) {
                LOG.debug("authenticationRequired, last authentication date too long ago " +
                        lastAuthenticationDate)
                return true
            }

        }
        return false
    }

    private constructor() : this(null, false)

    companion object {
        private val LOG = LoggerFactory.getLogger("AuthenticationStateHandler")
        // Single shared instance that holds the login state for all requests using getInstance().
        private val instance : AuthenticationStateHandlerImpl =
            AuthenticationStateHandlerImpl()

        const val renewalPeriod = 5.0 // minutes

        public fun getInstance() : AuthenticationStateHandlerImpl {
            return instance
        }
    }
}
