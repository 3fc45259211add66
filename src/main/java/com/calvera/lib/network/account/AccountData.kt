/*
 * Account record combining type, server settings, credentials and optional SSO tokens; build
 * applies a builder lambda and returns what the builder produces.
 */
package com.calvera.lib.network.account

import com.calvera.lib.network.account.builders.AccountDataBuilder

data class AccountData(val type: AccountType,
                       val serverData: AccountServerData? = null,
                       val userLogin: String? = null,
                       val userPassword: String? = null,
                       val context: String? = null,
                       var ssoAuthenticationData: SsoAuthenticationData? = null) {
    fun accountName(): String? = userLogin

    /**
     * SSO accounts answer with the renewal key, or null when no SSO data is set; the other types
     * return userPassword.
     */
    fun accountPassword(): String? = when(type) {
        AccountType.CalveraUser,
        AccountType.Guest    -> userPassword
        AccountType.SsoUser      -> ssoAuthenticationData?.renewalKey
    }

    companion object {
        fun build(block: AccountDataBuilder.() -> Unit) = AccountDataBuilder().apply(block)
                .build()
    }
}
