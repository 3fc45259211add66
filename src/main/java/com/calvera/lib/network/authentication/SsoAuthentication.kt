/*
 * Authenticates a stored account with its SSO key and switches to the renewal key once expiry is
 * near. authentication() must run before authenticated(), because it sets shouldRenewKey. After a
 * successful renewal, the new SSO data is stored on the account and saved through the repository.
 */
package com.calvera.lib.network.authentication

import com.calvera.lib.network.account.AccountData
import com.calvera.lib.network.account.AccountRepository
import com.calvera.lib.network.account.SsoAuthenticationData
import com.calvera.lib.network.server.Server
import com.calvera.lib.network.storage.ISession
import java.util.Date
import java.util.concurrent.TimeUnit
import org.slf4j.LoggerFactory

internal class SsoAuthentication(
    private val account: AccountData,
    private val accountRepository: AccountRepository,
    private val now: Date,
    private val session: ISession
) : BaseAccountAuthentication() {
    /**
     * Without an explicit clock, now is fixed at construction time, so one instance judges expiry
     * against the moment it was built. Both shorter constructors default the session to
     * Server.session.
     */
    constructor(
        account: AccountData,
        accountRepository: AccountRepository
    ) : this(
        account,
        accountRepository,
        Date(),
        Server.session
    )

    constructor(
        account: AccountData,
        accountRepository: AccountRepository,
        now: Date
    ) : this(
        account,
        accountRepository,
        now,
        Server.session
    )

    private var shouldRenewKey: Boolean = false

    override fun authenticated(
        login: Int,
        authenticationData: SsoAuthenticationData?
    ): Boolean {
        // A renewal needs new SSO data: a successful login code that comes back with null data
        // while renewing counts as a failure.
        if (super.authenticated(login, authenticationData)) {
            if (shouldRenewKey) {
                if (authenticationData != null) {
                    account.ssoAuthenticationData = authenticationData
                    accountRepository.update(account)
                } else {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun authentication(): RequestAuthenticationData? {
        val ssoAuthenticationData = account.ssoAuthenticationData
        return if (ssoAuthenticationData == null) {
            LOG.debug("The SsoAuthenticationData of the account [$account] is null.")
            null
        } else {
            var expirationDate = ssoAuthenticationData.keyExpirationDate
            // A missing expiry date is treated as expiring at the current time. This forces a
            // renewal unless the instance was built more than three days earlier.
            if (expirationDate == null) {
                expirationDate = Date()
            }
            // Renewal starts three days before expiry. With expiry at noon on the 10th, the
            // threshold is noon on the 7th, so any now after that sends the renewal key instead of
            // the auth key.
            shouldRenewKey = now.after(Date(expirationDate.time - RENEWAL_ADVANCE_MILLIS))
            RequestAuthenticationData(
                userid = account.userLogin
            ).also {
                if (shouldRenewKey) {
                    session.registerUnsuccessfulConnection()
                    it.renewalKey = ssoAuthenticationData.renewalKey
                } else {
                    it.authKey = ssoAuthenticationData.key
                }
            }
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("SsoAuthentication")
        private val RENEWAL_ADVANCE_MILLIS = TimeUnit.DAYS.toMillis(3)
    }
}
