/*
 * Holds one account's type, server location, login credentials, context and SSO key data, and
 * converts it to and from the network module's AccountData by copying it field by field. The
 * companion's build runs a builder block, while accountName and accountPassword give the login
 * pair.
 */
package com.calvera.inspection.module.account

import com.calvera.inspection.module.account.builder.AccountDataBuilder

data class AccountData(
        val type: AccountType,
        var serverData: AccountServerData? = null,
        var userLogin: String? = null,
        var userPassword: String? = null,
        val context: String? = null,
        var ssoAuthenticationData: SsoAuthenticationData? = null
) {
    fun accountName(): String? = userLogin

    /**
     * For SsoUser the renewal key stands in as the password, so the result is null when
     * ssoAuthenticationData is null; other types return userPassword.
     */
    fun accountPassword(): String? = when (this.type) {
        AccountType.SsoUser -> ssoAuthenticationData?.renewalKey
        else -> userPassword
    }

    /**
     * Maps the type through its code; the !! throws if the network AccountType has no entry for
     * that code.
     */
    @Deprecated("Network will be removed", replaceWith = ReplaceWith("AccountData", imports = ["com.calvera.inspection.module.account.AccountData"]))
    fun toNetworkAccountData(): com.calvera.lib.network.account.AccountData =
            com.calvera.lib.network.account.AccountData(
                    com.calvera.lib.network.account.AccountType.code(type.code)!!,
                    serverData?.let {
                        com.calvera.lib.network.account.AccountServerData(
                                it.proxy, it.serverPort, it.proxyUrl,
                                it.serverUrl, it.serverScheme, it.serverHost, it.serverPath
                        )
                    },
                    userLogin, userPassword, context,
                    ssoAuthenticationData?.let { com.calvera.lib.network.account.SsoAuthenticationData(it.key, it.keyExpirationDate, it.renewalKey) }
            )

    companion object {
        fun build(block: AccountDataBuilder.() -> Unit) = AccountDataBuilder().apply(block).build()
        // Reverses toNetworkAccountData, with the same !! on the type code.
        fun from(data: com.calvera.lib.network.account.AccountData) : AccountData = AccountData(
            AccountType.code(data.type.code)!!,
            data.serverData?.let {
                AccountServerData(
                    it.proxy, it.serverPort, it.proxyUrl,
                    it.serverUrl, it.serverScheme, it.serverHost, it.serverPath
                )
            },
            data.userLogin, data.userPassword, data.context,
            data.ssoAuthenticationData?.let { SsoAuthenticationData(it.key, it.keyExpirationDate, it.renewalKey) }
        )
    }
}
