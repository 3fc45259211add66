/*
 * Contract for one authentication method: it supplies request credentials, optional context JSON
 * and URL additions, then judges a login result code and the returned SSO data.
 */
package com.calvera.lib.network.authentication

import com.calvera.lib.network.account.SsoAuthenticationData
import com.google.gson.JsonElement
import okhttp3.HttpUrl

interface Authentication {

    fun authentication(): RequestAuthenticationData?

    fun context(): JsonElement?

    fun url(builder: HttpUrl.Builder)

    fun authenticated(login: Int, authenticationData: SsoAuthenticationData?): Boolean
}
