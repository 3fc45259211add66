/*
 * Default behaviour shared by the authentication classes: no context, no URL changes, and a login
 * counts as successful only when its result code is 1.
 */
package com.calvera.lib.network.authentication

import com.calvera.lib.network.account.SsoAuthenticationData
import com.google.gson.JsonElement
import okhttp3.HttpUrl

internal abstract class BaseAccountAuthentication : Authentication {
    override fun context(): JsonElement? = null
    override fun authenticated(
        login: Int,
        authenticationData: SsoAuthenticationData?
    ): Boolean = login == 1
    override fun url(builder: HttpUrl.Builder) {
        //do nothing
    }
}
