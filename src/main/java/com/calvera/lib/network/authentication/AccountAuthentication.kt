/*
 * Builds the credentials, context JSON and URL parameters for a stored account, choosing them by
 * account type. authentication() supplies the request credentials. context() turns the account's
 * stored context into a Gson tree, and url() adds the guest login as a query parameter. The check
 * of the login result is inherited from the base class.
 */
package com.calvera.lib.network.authentication

import com.calvera.lib.network.account.AccountData
import com.calvera.lib.network.account.AccountType
import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.HttpUrl
import org.slf4j.LoggerFactory

internal class AccountAuthentication(
    private val account: AccountData
) : BaseAccountAuthentication() {

    override fun authentication(): RequestAuthenticationData? {
        // Only CalveraUser sends a password. Guest sends just the login with guest set. Any other
        // account type sends no credentials.
        return when (account.type) {
            AccountType.CalveraUser -> RequestAuthenticationData(
                userid = account.userLogin,
                guest = false,
                password = account.userPassword
            )
            AccountType.Guest -> RequestAuthenticationData(
                userid = account.userLogin,
                guest = true
            )
            else -> null
        }
    }

    override fun context(): JsonElement? {
        // Returns null when the account has no context. Otherwise the context is parsed into a
        // string-keyed map and serialised again, and the inner return exits context() directly.
        return account.context?.let {
            val arguments = Gson().fromJson(it, AccountContextArguments::class.java)
            return Gson().toJsonTree(arguments)
        }
    }

    override fun url(builder: HttpUrl.Builder) {
        when (account.type) {
            AccountType.Guest -> builder.addEncodedQueryParameter(URL_GUEST_ID, account.userLogin)
            else -> {
            }
        }
    }

    class AccountContextArguments : HashMap<String, Any?>()

    companion object {
        private val LOG = LoggerFactory.getLogger("AccountAuthentication")
        private const val URL_GUEST_ID = "uid"
    }
}
