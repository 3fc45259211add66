package com.calvera.lib.thunder.request.preRequestHandler

import android.content.Context

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater
import com.calvera.lib.thunder.request.PreRequestHandler
import com.calvera.lib.thunder.request.Request
import com.calvera.lib.thunder.request.handler.RequestHandler
import com.calvera.lib.thunder.request.handler.RequestHandlerMergeable
import com.calvera.lib.thunder.request.jsonservice.JSONServiceRequest
import com.calvera.lib.thunder.utilities.http.CookiesHandler

/**
 * This is a PreRequest handler. It is used to perform a login request before performing a
 * primary request that has another purpose, but only if necessary
 *
 * Attributes:
 *   -authenticationRequest: the login request to send
 *   -authenticationStateHandler: records the outcome of the login
 *
 * Methods:
 *   -required: Asks the authenticationStateHandler, with the given cookiesHandler, whether
 *      authentication is required
 *   -handle: Performs the login request
 *
 */
public class AuthenticationPreRequestHandler(private val authenticationRequest: Request,
                                             private var authenticationStateHandler: AuthenticationStateHandler,
                                             cookiesHandler : CookiesHandler) : PreRequestHandler {

    /**
     * Evaluated once, when this handler is built, from the cookies and login state at that moment.
     * Nothing shown here re-evaluates it later.
     */
    override var required : Boolean = authenticationStateHandler.isAuthenticationRequired(cookiesHandler)

    @Throws(Exception::class)
    override fun handle() {
        try {
            // The response body is discarded; only whether the call throws matters.
            authenticationRequest.send<String>(String::class.java)

            // With AuthenticationStateHandlerImpl, setting true also stamps the current time,
            // which starts a new renewal period.
            authenticationStateHandler.lastAuthenticationSuccessful = true
        }
        catch (e : Exception){
            // Records the failure before rethrowing. With AuthenticationStateHandlerImpl this
            // clears the date, so the next check requires login again.
            authenticationStateHandler.lastAuthenticationSuccessful = false
            throw e
        }
    }

    override fun handle(success : () -> RequestHandler, error: (Exception) -> Unit): RequestHandler {
        // Read by the success callback to merge the follow-up handler into the login handler
        var handler: RequestHandler? = null
        // The callbacks read handler, which is only assigned once send returns. If the success
        // callback runs before that, handler is still null and no merge happens.
        handler = authenticationRequest.send<String>(String::class.java, { body : String? ->
            authenticationStateHandler.lastAuthenticationSuccessful = true
            // The follow-up request is built only after the login has succeeded.
            var successHandler = success()
            (handler as? RequestHandlerMergeable)?.merge(successHandler)
        }, { ex : Exception ->
            authenticationStateHandler.lastAuthenticationSuccessful = false
            error(ex)
        })

        // Returns the login's handler. When the login succeeds, the follow-up handler is merged
        // into it, so the caller keeps a single handle.
        return handler
    }

    /**
     * Uses the shared state and cookie singletons, so every handler built this way agrees on
     * whether a login is needed.
     */
    constructor(itemsProvider: ServerRequestItemsProvider,
                itemsUpdater: ServerResponseItemsUpdater,
                context: Context) :
            this(
            JSONServiceRequest.Companion.jsonServiceLoginRequest(itemsProvider,itemsUpdater, context),
            AuthenticationStateHandlerImpl.getInstance(),
            CookiesHandler.getInstance()
        )
}
