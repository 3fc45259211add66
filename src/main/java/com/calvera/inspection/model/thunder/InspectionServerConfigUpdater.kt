package com.calvera.inspection.model.thunder

import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.InspectionAccountRepository
import com.calvera.lib.thunder.protocols.response.ServerConfigUpdater

/**
 * Writes server-sent settings back into the account and records login failures in preferences.
 */
class InspectionServerConfigUpdater(
    private val accountData: AccountData? = null,
    private val preferences: CustomSharedPreferences = Inspection.app.preferences,
    private val accountRepository: InspectionAccountRepository? = Inspection.app.account.repository
) : ServerConfigUpdater {

    /**
     * Save the Server config
     *
     * @param scheme the scheme to be used
     * @param hostname the hostname name to be used
     * @param path the hostname path to be used
     * @param port the port to be used, can be null
     */
    override fun update(
        scheme: String,
        hostname: String,
        path: String,
        port: Int?
    ) {
        // With an injected account, changes stay on that object only; otherwise the stored account
        // is loaded, changed and saved back through the repository.
        val accountData = accountData ?: accountRepository?.loadAccountData()

        // With no account the call does nothing; with null serverData no field changes.
        accountData?.let {
            accountData.serverData?.serverScheme = scheme
            accountData.serverData?.serverHost = hostname
            accountData.serverData?.serverPath = path
            // A null port keeps the previous port instead of clearing it.
            port?.let {
                accountData.serverData?.serverPort = port

            }

            if (this.accountData == null) {
                accountRepository?.update(accountData)
            }
        }
    }

    /**
     * Save the Proxy config
     *
     * @param proxyScheme the scheme to be used
     * @param proxyHostname the hostname to be used
     * @param proxyPort the port to be used
     */
    override fun update(proxyScheme: String, proxyHostname: String, proxyPort: Int?) {

        val accountData = accountData ?: accountRepository?.loadAccountData()

        accountData?.let {
            accountData.serverData?.proxyScheme = proxyScheme
            accountData.serverData?.proxyHost = proxyHostname
            // A null proxy port likewise keeps the previous value.
            proxyPort?.let {
                accountData.serverData?.proxyPort = proxyPort
            }

            if (this.accountData == null) {
                accountRepository?.update(accountData)
            }
        }
    }

    /**
     * The user or password is invalid
     */
    override fun invalidUserOrPassword() {
        // Only the latest login error is kept; each call overwrites the last.
        preferences.lastLoginError = LoginError.INVALID_USER_PASSWORD.error
    }

    /**
     * The user password is expired
     */
    override fun passwordExpired() {
        preferences.lastLoginError = LoginError.PASSWORD_EXPIRED.error
    }

    /**
     * The user is disabled
     */
    override fun userDisabled() {
        preferences.lastLoginError = LoginError.USER_DISABLED.error
    }

}
