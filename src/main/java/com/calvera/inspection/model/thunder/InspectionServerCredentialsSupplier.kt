/*
 * Supplies one account's login credentials to the thunder request layer. Each property resolves
 * the account on access, using the one passed in or else the stored one, and throws an Error when
 * neither exists. The auth key, its expiry date, the otp and the renewal key all come from
 * ssoAuthenticationData, and each is null when that is absent.
 */
package com.calvera.inspection.model.thunder

import com.calvera.inspection.Inspection
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.AccountType
import com.calvera.inspection.module.account.InspectionAccountRepository
import com.calvera.lib.thunder.protocols.request.ServerCredentialsSupplier
import java.util.Date

class InspectionServerCredentialsSupplier(
    private val accountData: AccountData? = null,
    private val accountRepository: InspectionAccountRepository? = Inspection.app.account.repository
) : ServerCredentialsSupplier {

    private val confAccountData: AccountData
        get() = accountData ?: accountRepository?.loadAccountData() ?: throw Error("Unable to load the account")

    /**
     * Auth key
     */
    override val authKey: String? get() {
        return confAccountData.ssoAuthenticationData?.key
    }

    /**
     * Auth key expiration date
     */
    override val authKeyExpirationDate: Date? get() {
        return confAccountData.ssoAuthenticationData?.keyExpirationDate
    }

    /**
     * Single usage password
     */
    override val otp: String? get() {
        return confAccountData.ssoAuthenticationData?.otp
    }

    /**
     * User password
     */
    override val password: String? get() {
        // SSO users never send a password, even if userPassword is set. Any other account type
        // returns the stored userPassword, which may itself be null.
        return when (confAccountData.type) {
            AccountType.SsoUser -> null
            else -> confAccountData.userPassword
        }
    }

    /**
     * Renewal key
     */
    override val renewalKey: String? get() {
        return confAccountData.ssoAuthenticationData?.renewalKey
    }

    /**
     * User login
     */
    override val userId: String get() {
        // A null login becomes an empty string, because userId is non-nullable.
        return confAccountData.userLogin.orEmpty()
    }

    override fun toString(): String {
        return "InspectionServerCredentialsSupplier(" +
                "authKey=${authKey}, " +
                "authKeyExpirationDate=${authKeyExpirationDate}, " +
                "otp=${otp}, " +
                "password=${password}, " +
                "renewalKey=${renewalKey}, " +
                "userId='${userId}')"
    }
}
