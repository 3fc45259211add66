/*
 * Records the last login outcome and decides, from the cookies, whether a new login is needed.
 */
package com.calvera.lib.thunder.request.preRequestHandler

import com.calvera.lib.thunder.utilities.http.CookiesHandler

interface AuthenticationStateHandler {
    var lastAuthenticationSuccessful : Boolean
    fun isAuthenticationRequired(cookiesHandler : CookiesHandler) : Boolean
}
