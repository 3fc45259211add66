/*
 * Writes a newly issued SSO auth key, its expiry date and its renewal key into account data, taken
 * from the constructor or else loaded from the account repository, and saves it back only when it
 * was loaded.
 */
package com.calvera.inspection.model.thunder

import com.calvera.inspection.Inspection
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.InspectionAccountRepository
import com.calvera.lib.thunder.protocols.response.ServerCredentialsUpdater
import java.util.Date

class InspectionServerCredentialsUpdater(
        private val accountData: AccountData? = null,
        private val accountRepository: InspectionAccountRepository? = Inspection.app.account.repository
) : ServerCredentialsUpdater {
    override fun update(
            authKey: String,
            authKeyExpirationDate: Date,
            renewalKey: String
    ) {
        // With neither source available, the data is null and the call does nothing.
        val accountData = accountData ?: accountRepository?.loadAccountData()
        accountData?.let { data ->
            data.ssoAuthenticationData?.key = authKey
            data.ssoAuthenticationData?.keyExpirationDate = authKeyExpirationDate
            data.ssoAuthenticationData?.renewalKey = renewalKey

            // Only persist when the data was loaded from the repository
            if (this.accountData == null) {
                accountRepository?.update(data)
            }
        }
    }
}
