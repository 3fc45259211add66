/*
 * Holds the source of authentication, which is an account repository, a single account or SSO
 * one-time-password data. Each public constructor fills exactly one of the three.
 */
package com.calvera.lib.network.authentication

import com.calvera.lib.network.account.AccountData
import com.calvera.lib.network.account.AccountRepository
import com.calvera.lib.network.server.configuration.ServerConfiguration

data class AuthenticationData internal constructor(
    val accountRepository: AccountRepository? = null,
    val accountData: AccountData? = null,
    val ssoOtpAuthenticationData: SsoOtpAuthenticationData? = null
) {
    constructor(accountRepository: AccountRepository?) : this(accountRepository, null, null)
    constructor(accountData: AccountData?) : this(null, accountData, null)
    constructor(ssoOtpAuthenticationData: SsoOtpAuthenticationData?) :
            this(null, null, ssoOtpAuthenticationData)

    /**
     * Only the SSO one-time-password source yields a configuration. With any other source, or with
     * a null builder or null server data, this returns null.
     */
    internal fun serverConfiguration(deviceId: String?): ServerConfiguration? =
        ssoOtpAuthenticationData?.accountDataBuilder?.serverData?.configuration(deviceId)
}
