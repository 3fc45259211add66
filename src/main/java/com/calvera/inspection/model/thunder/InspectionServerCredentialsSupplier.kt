package com.calvera.inspection.model.thunder

import com.calvera.inspection.Inspection
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.AccountType
import com.calvera.inspection.module.account.InspectionAccountRepository
import com.calvera.lib.thunder.protocols.request.ServerCredentialsSupplier
import java.util.Date

/**
 * Supplies login credentials from the given account, or from the stored one when none is given.
 */
class InspectionServerCredentialsSupplier(
    private val accountData: AccountData? = null,
    private val accountRepository: InspectionAccountRepository? = Inspection.app.account.repository
) : ServerCredentialsSupplier {

    /**
     * Evaluated on every getter call; throws Error when no account can be found.
     */
    private val confAccountData: AccountData
        get() = accountData ?: accountRepository?.loadAccountData() ?: throw Error("Unable to load the account")

    /**
     * Auth key
     */
    override fun getAuthKey(): String? {
        return confAccountData.ssoAuthenticationData?.key
    }

    /**
     * Auth key expiration date
     */
    override fun getAuthKeyExpirationDate(): Date? {
        return confAccountData.ssoAuthenticationData?.keyExpirationDate
    }

    /**
     * Single usage password
     */
    override fun getOtp(): String? {
        return confAccountData.ssoAuthenticationData?.otp
    }

    /**
     * User password
     */
    override fun getPassword(): String? {
        // SSO users never send a password, even when one is stored; other types send userPassword,
        // which may be null.
        return when (confAccountData.type) {
            AccountType.SsoUser -> null
            else -> confAccountData.userPassword
        }
    }

    /**
     * Renewal key
     */
    override fun getRenewalKey(): String? {
        return confAccountData.ssoAuthenticationData?.renewalKey
    }

    /**
     * User login
     */
    override fun getUserId(): String {
        // A missing login becomes an empty string because the user id is non-nullable.
        return confAccountData.userLogin.orEmpty()
    }

    override fun toString(): String {
        // Calls every getter, so it throws Error when no account is available.
        return "InspectionServerCredentialsSupplier(" +
                "authKey=${getAuthKey()}, " +
                "authKeyExpirationDate=${getAuthKeyExpirationDate()}, " +
                "otp=${getOtp()}, " +
                "password=${getPassword()}, " +
                "renewalKey=${getRenewalKey()}, " +
                "userId='${getUserId()}')"
    }
}
